#!/usr/bin/env bash
# Starts the desktop program against the stand-in for the messenger's own server (stubs/server, a
# small working replacement, since the real one can't be had): builds if needed, starts the
# stand-in on 127.0.0.1:443 (root), waits for it, runs the program with every host the client
# names pointed here (stubs/hosts), the stand-in's certificate trusted and its own XDG_DATA_HOME,
# under xvfb-run when there is no display, and stops the stand-in when the program exits.
#   stubs/run.sh [DATA_DIR]      (default DATA_DIR: target/run-data; extra stand-in options in STAND_IN_ARGS,
#                                 e.g. STAND_IN_ARGS="--update-version 0.8.0 --update-zip app.zip")
#   SERVER_ADDR=A stubs/run.sh DATA_DIR   starts no stand-in and points the hosts at A (stubs/run-second.sh)
set -euo pipefail
ROOT="$(cd "$(dirname "$0")/.." && pwd)"
cd "$ROOT"
DATA="$(mkdir -p "${1:-target/run-data}" && cd "${1:-target/run-data}" && pwd)"
TRUST="$ROOT/target/stand-in-truststore.jks"

mvn_() { mvn -B -q -o "$@" || mvn -B -q "$@"; }
if [ ! -f 001_pw/target/classes/MainKt.class ] || [ ! -d 002_pw/target/classes/pw ] || [ ! -d stubs/server/target/classes/pw ]; then
    mvn_ install -DskipTests
fi
for m in 001_pw stubs/server; do
    [ "$m/target/classpath.txt" -nt "$m/pom.xml" ] || mvn_ -pl "$m" dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
done

HOSTS="$ROOT/stubs/hosts"
if [ -n "${SERVER_ADDR:-}" ]; then
    HOSTS="$ROOT/target/hosts-$SERVER_ADDR"
    sed "s/^127\.0\.0\.1 /$SERVER_ADDR /" "$ROOT/stubs/hosts" > "$HOSTS"
else
    rm -f "$TRUST"
    java -cp "stubs/server/target/classes:$(cat stubs/server/target/classpath.txt)" pw.prirovik.standin.StandInServerKt \
        --truststore "$TRUST" ${STAND_IN_ARGS:-} &
    SERVER=$!
    trap 'kill "$SERVER" 2>/dev/null; wait "$SERVER" 2>/dev/null || true' EXIT
    for _ in $(seq 1 60); do
        { [ -f "$TRUST" ] && (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null; } && break
        kill -0 "$SERVER" 2>/dev/null || { echo "stand-in failed to start" >&2; exit 1; }
        sleep 0.5
    done
fi

# Calls: a PulseAudio null sink stands in for the audio devices; webrtc-java's natives need these X libraries.
if command -v pulseaudio >/dev/null && ! pulseaudio --check 2>/dev/null; then
    pulseaudio -D --exit-idle-time=-1 -n --load=module-null-sink --load=module-native-protocol-unix
fi
XVFB=()
[ -n "${DISPLAY:-}" ] || XVFB=(xvfb-run -a -s "-screen 0 1280x720x24")
cd "$DATA"
# Voice messages play through JavaFX media, whose toolkit needs GTK 3; AWT would load GTK 2 first where both are installed.
LD_PRELOAD="libXfixes.so.3 libXext.so.6 libXdamage.so.1 libXcomposite.so.1 libXrandr.so.2 libXtst.so.6" \
XDG_DATA_HOME="$DATA" "${XVFB[@]}" java \
    -Djdk.net.hosts.file="$HOSTS" -Djavax.net.ssl.trustStore="$TRUST" -Djdk.gtk.version=3 \
    -cp "$ROOT/001_pw/target/classes:$ROOT/002_pw/target/classes:$(sed 's#[^:]*prirovik-shared[^:]*##' "$ROOT/001_pw/target/classpath.txt")" MainKt
