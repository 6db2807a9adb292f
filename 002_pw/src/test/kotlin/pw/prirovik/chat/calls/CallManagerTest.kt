/*
 * Tests CallManager's call flow end to end: this process logs in as `a` through AuthRepository and
 * WebSocketManager, and each `Peer` opens its own WebSocket session on the StandInServer as a
 * device of another user or a second device of `a`. A peer's reader coroutine unwraps each
 * envelope and queues only call-signal payloads, which `next` filters by type or `answer` feeds to
 * a WebRtcClient of its own. Tests place or receive calls, then poll `CallManager.callState` and
 * the peer connections until the expected state appears. `logIn` runs once before all tests.
 * `idle` resets CallManager after each test by ending the call without notifying anyone and moving
 * `lastCallEndTime` back.
 */
package pw.prirovik.chat.calls

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.client.plugins.websocket.webSocketSession
import io.ktor.client.request.header
import io.ktor.websocket.Frame
import io.ktor.websocket.readText
import dev.onvoid.webrtc.RTCIceConnectionState
import dev.onvoid.webrtc.RTCPeerConnection
import dev.onvoid.webrtc.media.video.VideoTrackSink
import java.util.concurrent.atomic.AtomicInteger
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance
import pw.prirovik.auth.data.AuthRepository
import pw.prirovik.chat.data.ChatRepositoryProvider
import pw.prirovik.chat.data.WebSocketManager
import pw.prirovik.chat.emptyDatabase
import pw.prirovik.chat.model.ShortContact
import pw.prirovik.standin.Profile
import pw.prirovik.standin.Sodium
import pw.prirovik.standin.StandInServer
import pw.prirovik.standin.State
import pw.prirovik.standin.User

/**
 * The call rules, through CallManager as the program runs it: this JVM is a device of user A,
 * logged in against the stand-in, its signals going out and coming in over the WebSocket. The other
 * devices (B's, A's second one, C's) are plain WebSocket clients of the stand-in.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class CallManagerTest {
    /**
     * Server state from `StandInServer.start`. Users and sessions are written straight into it
     * rather than created through requests.
     */
    private lateinit var state: State
    /**
     * The account this process logs into in `logIn`. Every other device in these tests belongs to
     * `b`, `c`, or a second device of `a`.
     */
    private lateinit var a: User
    private lateinit var b: User
    private lateinit var c: User
    /**
     * One client shared by every Peer. Installing the WebSockets plugin is what makes
     * `webSocketSession` available on it.
     */
    private val http = HttpClient(OkHttp) { install(WebSockets) }
    /**
     * Every peer opened in the current test, added by `open`, so that `idle` can cancel their
     * sockets and the next test starts with none.
     */
    private val peers = mutableListOf<Peer>()

    /** A device of another user (or A's other device), seeing every call signal routed to it. */
    inner class Peer(val user: User, val deviceId: String) {
        // Unlimited capacity, so the reader never suspends on send. Signals wait here until `next`
        // or `answer`'s loop takes them, and those that `next` skips are gone for good.
        val signals = Channel<JsonObject>(Channel.UNLIMITED)
        // Set by `open`, so `send` and `answer` need `open` to have run first.
        lateinit var ws: DefaultClientWebSocketSession

        // Creates a fresh session token for this user and device directly in the server state. It
        // then connects with that token as the Authorization header and the device id as a query
        // parameter.
        suspend fun open(): Peer {
            val token = state.newSession(user, deviceId, Sodium.randomBytes()).token
            ws = http.webSocketSession("wss://ws.example/ws?deviceId=$deviceId") { header("Authorization", token) }
            // Runs in the session's own scope, so cancelling `ws` also stops this loop. The `data`
            // field of each envelope is itself a JSON string. Only envelopes of a type in
            // `CALL_TYPES` are parsed a second time and queued, so no other traffic reaches
            // `next`.
            ws.launch {
                for (f in ws.incoming) if (f is Frame.Text) {
                    val msg = Json.parseToJsonElement(f.readText()) as JsonObject
                    val type = msg["type"]!!.jsonPrimitive.content
                    if (type in CALL_TYPES) signals.send(Json.parseToJsonElement(msg["data"]!!.jsonPrimitive.content) as JsonObject)
                }
            }
            peers += this
            return this
        }

        // Builds a signal by hand. The target device is empty unless given, and each extra entry
        // is added as a string (for example `sdp` and `sdpType` for an offer). The result is
        // encoded to text and nested in an envelope of the same type, which is the layout the
        // reader unpacks.
        suspend fun send(type: String, target: User, targetDeviceId: String = "", extra: Map<String, String> = emptyMap()) {
            val data = JsonObject(mapOf("type" to JsonPrimitive(type), "targetUserId" to JsonPrimitive(target.id),
                "senderId" to JsonPrimitive(user.id), "senderDeviceId" to JsonPrimitive(deviceId),
                "targetDeviceId" to JsonPrimitive(targetDeviceId)) + extra.mapValues { JsonPrimitive(it.value) })
            ws.send(Frame.Text(JsonObject(mapOf("type" to JsonPrimitive(type), "data" to JsonPrimitive(data.toString()))).toString()))
        }

        // Sends a `CallSignal` built by a WebRtcClient in the same envelope. All routing fields
        // come from the signal itself, which is why `answer` sets them with `copy` first.
        suspend fun send(sig: CallSignal) = ws.send(Frame.Text(JsonObject(mapOf("type" to JsonPrimitive(sig.type),
            "data" to JsonPrimitive(Json.encodeToString(CallSignal.serializer(), sig)))).toString()))

        /** The next call signal of [type] that reaches this device, skipping others. */
        suspend fun next(type: String, within: Int = 10): JsonObject = withTimeout(within.seconds) {
            var s: JsonObject
            // Receives and discards signals of other types until one matches. The enclosing
            // `withTimeout` throws after `within` seconds (10 by default), so a missing signal
            // fails the test instead of hanging it.
            do s = signals.receive() while (s["type"]!!.jsonPrimitive.content != type)
            s
        }
    }

    /**
     * Puts a user straight into the server state with password "pw" and username `<name>-call`,
     * which is why `logIn` can log in as alice-call.
     */
    private fun user(name: String) = User(state.newUserId(), Sodium.hashPassword("pw"), Profile(firstName = name, username = "$name-call"))
        .also { state.users[it.id] = it }

    /**
     * Runs in this order: empty the database, get Sodium ready, start the server, create the three
     * users, log out any earlier session, log in as `a`, read the chat repository instance, then
     * connect the socket.
     */
    @BeforeAll
    fun logIn(): Unit = runBlocking {
        emptyDatabase()
        AuthRepository.ensureSodiumInitialized()
        state = StandInServer.start()
        a = user("alice"); b = user("bob"); c = user("carol")
        AuthRepository.logout()
        assertTrue(AuthRepository.login("alice-call", "pw").isSuccess)
        ChatRepositoryProvider.instance
        WebSocketManager.connect()
        // The server lists a device for `a` only once this process's socket has registered. The
        // loop polls every 100 ms for up to 20 s.
        withTimeout(20.seconds) { while (state.devices.of(a.id).isEmpty()) delay(100) }
    }

    /**
     * Runs after each test. `endCall` with both notify flags off ends any call without sending
     * signals. Every peer socket is then cancelled, which also ends its reader, and the list is
     * cleared.
     */
    @AfterEach
    fun idle(): Unit = runBlocking {
        CallManager.endCall(notifyRemote = false, notifyOtherDevices = false)
        peers.forEach { it.ws.cancel() }
        peers.clear()
        // Each test starts past the 10 s after the previous call's end.
        CallManager.lastCallEndTime -= 10_000
    }

    @AfterAll
    fun stop() {
        // This device's socket is closed before the server it is connected to is stopped.
        WebSocketManager.disconnect()
        StandInServer.stop()
    }

    /**
     * Waits up to `within` seconds for `callState` to equal `s`, giving null instead of throwing
     * on timeout. The assertion then reads the current value, so the test fails whether `s` never
     * came or was already replaced (for example, ENDED followed at once by RINGING).
     */
    private suspend fun awaitState(s: CallState, within: Int = 10) =
        withTimeoutOrNull(within.seconds) { CallManager.callState.first { it == s } }.also { assertEquals(s, CallManager.callState.value) }

    /**
     * A hand-built offer addressed to `a` with no target device. The test relies on this minimal
     * sdp being enough to reach RINGING.
     */
    private suspend fun ringFrom(peer: Peer) {
        peer.send("offer", a, extra = mapOf("sdp" to "v=0", "sdpType" to "offer"))
        awaitState(CallState.RINGING)
    }

    /**
     * This device answers the first offer as HandleIncomingSignal and AcceptCallWork do: the project's
     * WebRtcClient, its answer and candidates going to the caller's device over this device's WebSocket.
     */
    private fun Peer.answer(ended: CompletableDeferred<Unit>): WebRtcClient {
        // Signals produced by the client, relayed in order by the first coroutine below. `trySend`
        // on an unlimited channel is never refused for lack of room.
        val out = Channel<CallSignal>(Channel.UNLIMITED)
        // Filled in from the offer's `senderDeviceId`, then used as the target device of every
        // signal sent back.
        var callerDevice = ""
        // The signal callback queues into `out`. The end callback completes `ended`, which is what
        // the first test awaits to know the call ended on B's side.
        val client = WebRtcClient(user.id, null, false, { out.trySend(it) }, { ended.complete(Unit) }, {})
        // `initialize` runs before either coroutine is launched, so the first offer always reaches
        // an initialized client.
        client.initialize()
        ws.launch { for (s in out) send(s.copy(senderDeviceId = deviceId, targetDeviceId = callerDevice)) }
        // Consumes this peer's whole signal channel, so `next` cannot be used on a peer that
        // answers. Only offer, candidate and end signals are handed to the client.
        ws.launch {
            for (o in signals) {
                val s = Json.decodeFromJsonElement(CallSignal.serializer(), o)
                if (s.type == "offer") callerDevice = s.senderDeviceId!!
                if (s.type in setOf("offer", "candidate", "end")) client.handleIncomingSignal(s)
            }
        }
        return client
    }

    /**
     * Reads the private `peerConnection` field by reflection to inspect ICE state and senders.
     * Renaming the field or changing its type breaks these tests.
     */
    private val WebRtcClient.pc get() =
        WebRtcClient::class.java.getDeclaredField("peerConnection").apply { isAccessible = true }.get(this) as RTCPeerConnection

    /**
     * Looks up `b`'s contact by id `u_<id>` with room 0, prepares the outgoing call with it, then
     * starts it.
     */
    private suspend fun callBob() {
        CallManager.prepareOutgoingCall(ChatRepositoryProvider.instance.findContact(ShortContact("u_${b.id}", b.id, 0))!!)
        CallManager.startCall()
    }

    @Test
    fun `a call B answers connects over ICE, mutes, shares the screen, and ends on both sides`(): Unit = runBlocking {
        val bEnded = CompletableDeferred<Unit>()
        val bob = Peer(b, "b1").open().answer(bEnded)
        callBob()
        awaitState(CallState.CONNECTED, within = 20)
        val live = setOf(RTCIceConnectionState.CONNECTED, RTCIceConnectionState.COMPLETED)
        // Polls every 200 ms, for up to 20 s, until the ICE state of both this device's connection
        // and B's is CONNECTED or COMPLETED.
        withTimeout(20.seconds) { while (CallManager.webRtcClient!!.pc.iceConnectionState !in live || bob.pc.iceConnectionState !in live) delay(200) }
        CallManager.toggleMic()
        assertTrue(CallManager.isMicMuted.value)
        // Muting disables the outgoing audio track; the sender and its track stay in place.
        assertFalse(CallManager.webRtcClient!!.pc.senders.first { it.track?.kind == "audio" }.track.isEnabled)
        // With no camera, video on sends no picture: the screen capture holding the video slot stays off.
        CallManager.toggleVideo()
        assertFalse(CallManager.webRtcClient!!.pc.senders.first { it.track?.kind == "video" }.track.isEnabled)
        CallManager.toggleVideo()
        // The screen share (X11 capture under Xvfb) replaces the outgoing video, and B receives frames.
        CallManager.toggleScreenShare()
        // The screen track is recognised by its id `desktop_track` among the senders. The loop
        // waits until one appears.
        withTimeout(10.seconds) { while (CallManager.webRtcClient!!.pc.senders.none { it.track?.id == "desktop_track" }) delay(200) }
        val frames = AtomicInteger()
        val sink = VideoTrackSink { frames.incrementAndGet() }
        // Waits for B's client to expose a remote video track, then counts every frame delivered
        // to the sink.
        val remote = withTimeout(10.seconds) { bob.remoteVideoTrack.first { it != null } }!!.track
        remote.addSink(sink)
        withTimeout(10.seconds) { while (frames.get() == 0) delay(200) }
        remote.removeSink(sink)
        CallManager.endCall()
        assertEquals(CallState.ENDED, CallManager.callState.value)
        // Completes only through B's end callback, so this shows the end signal reached B's
        // client.
        withTimeout(10.seconds) { bEnded.await() }
        // The ended call's client, disposed 1.5 s on, leaves a call placed meanwhile alone.
        callBob()
        // Two seconds outlasts the 1.5 s disposal of the old client. The new call must still be
        // ringing after it.
        delay(2000)
        assertEquals(CallState.RINGING, CallManager.callState.value)
    }

    @Test
    fun `a call whose connection fails ends here, and the next call builds a new connection`(): Unit = runBlocking {
        val bob = Peer(b, "b1").open()
        callBob()
        // Waiting for the offer at B ensures the outgoing call has created its client before
        // `endCall` is invoked on it.
        bob.next("offer")
        val failed = CallManager.webRtcClient!!
        // What the client does when ICE fails.
        failed.endCall()
        awaitState(CallState.ENDED)
        callBob()
        awaitState(CallState.RINGING)
        withTimeout(10.seconds) { while (CallManager.webRtcClient == null) delay(100) }
        // A client built after the failure must be a different object from the failed one.
        assertNotSame(failed, CallManager.webRtcClient)
    }

    @Test
    fun `a call B rejects as busy ends here`(): Unit = runBlocking {
        val bob = Peer(b, "b1").open()
        callBob()
        awaitState(CallState.RINGING)
        // The offer is taken first, so "busy" answers a call that B has actually seen.
        bob.next("offer")
        bob.send("busy", a)
        awaitState(CallState.ENDED)
    }

    @Test
    fun `a second caller gets busy while a call waits for its offer`(): Unit = runBlocking {
        val carol = Peer(c, "c1").open()
        val bob = ChatRepositoryProvider.instance.findContact(ShortContact("u_${b.id}", b.id, 0))!!
        // Puts this device into CONNECTING for Bob. Carol's offer then gets "busy" aimed at her
        // device c1, while the target and state stay on Bob's call.
        CallManager.prepareForIncomingCall(bob)
        carol.send("offer", a, extra = mapOf("sdp" to "v=0", "sdpType" to "offer"))
        assertEquals("c1", carol.next("busy")["targetDeviceId"]!!.jsonPrimitive.content)
        assertEquals(b.id, CallManager.targetContact.value?.userId)
        assertEquals(CallState.CONNECTING, CallManager.callState.value)
    }

    @Test
    fun `signals from devices other than the pinned one are dropped, and another caller gets busy`(): Unit = runBlocking {
        val bob1 = Peer(b, "b1").open()
        val bob2 = Peer(b, "b2").open()
        val carol = Peer(c, "c1").open()
        ringFrom(bob1)
        // `bob2` belongs to the caller's user but is a different device from b1, which rang. Its
        // end must be ignored.
        bob2.send("end", a)
        // Gives that end 1.5 s to take effect before checking it did not.
        delay(1500)
        assertEquals(CallState.RINGING, CallManager.callState.value)
        carol.send("offer", a, extra = mapOf("sdp" to "v=0", "sdpType" to "offer"))
        carol.next("busy")
        bob1.send("end", a)
        awaitState(CallState.ENDED)
    }

    @Test
    fun `an offer within 10 s after a call ended does not ring`(): Unit = runBlocking {
        val bob = Peer(b, "b1").open()
        ringFrom(bob)
        bob.send("end", a)
        awaitState(CallState.ENDED)
        // `lastCallEndTime` is not moved back here, so this offer arrives inside the 10 s after
        // the end.
        bob.send("offer", a, extra = mapOf("sdp" to "v=0", "sdpType" to "offer"))
        delay(2000)
        assertEquals(CallState.ENDED, CallManager.callState.value)
    }

    @Test
    fun `answered on one's other device ends the ringing here`(): Unit = runBlocking {
        val bob = Peer(b, "b1").open()
        val mine = Peer(a, "a2").open()
        ringFrom(bob)
        // `mine` is another device of `a` itself. Its "answered-elsewhere" must stop the ring
        // here.
        mine.send("answered-elsewhere", a)
        awaitState(CallState.ENDED)
    }

    @Test
    fun `an unanswered ring ends after 45 s, whatever an earlier ring's timeout does`(): Unit = runBlocking {
        val bob = Peer(b, "b1").open()
        ringFrom(bob)
        bob.send("end", a)
        awaitState(CallState.ENDED)
        // Moved back so the second ring is not blocked by the 10 s window, while the first ring's
        // timers keep running.
        CallManager.lastCallEndTime -= 10_000
        delay(3000)
        ringFrom(bob)
        // The first ring started about 3 s earlier, so its 45 s timeout fires about 42 s into this
        // ring. Still RINGING at 44 s shows that earlier timeout did not end the new ring; its own
        // timeout should end it by about 45 s.
        delay(44_000)
        assertEquals(CallState.RINGING, CallManager.callState.value)
        // Two 45 s timers race here: the ring timeout tells the caller, the incoming timeout doesn't.
        awaitState(CallState.ENDED, within = 5)
    }

    companion object {
        /**
         * The envelope types the peer reader treats as call signals. Anything else arriving on a
         * peer's socket is dropped.
         */
        val CALL_TYPES = setOf("offer", "answer", "candidate", "ping-offer", "request-offer", "end", "busy", "answered-elsewhere", "video-toggled")
    }
}
