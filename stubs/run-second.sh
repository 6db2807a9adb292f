#!/usr/bin/env bash
# Starts a second program instance (a second user) beside the one stubs/run.sh started, in its own
# network namespace ($NETNS, default prirovik2) so that its single-instance lock (a local port) doesn't
# meet the first's. A veth pair joins the namespace to this one (10.77.0.1 here, 10.77.0.2 there); the
# first instance's stand-in must listen there too: start it with STAND_IN_ARGS="--host 0.0.0.0".
# Needs root. Calls between the two use these addresses as ICE host candidates. The fixed card address
# keeps the second user's stored session (its keys are tied to it) across a new namespace.
#   stubs/run-second.sh [DATA_DIR]      (default DATA_DIR: target/run-data-2)
set -euo pipefail
ROOT="$(cd "$(dirname "$0")/.." && pwd)"
NETNS="${NETNS:-prirovik2}"
if ! ip netns list | grep -qw "$NETNS"; then
    ip netns add "$NETNS"
    ip link add "$NETNS-a" type veth peer name "$NETNS-b"
    ip link set "$NETNS-b" netns "$NETNS"
    ip addr add 10.77.0.1/24 dev "$NETNS-a"
    ip link set "$NETNS-a" up
    ip netns exec "$NETNS" sh -c "ip link set $NETNS-b address 02:77:00:00:00:02; ip addr add 10.77.0.2/24 dev $NETNS-b; ip link set $NETNS-b up; ip link set lo up"
fi
exec ip netns exec "$NETNS" env SERVER_ADDR=10.77.0.1 bash "$ROOT/stubs/run.sh" "${1:-$ROOT/target/run-data-2}"
