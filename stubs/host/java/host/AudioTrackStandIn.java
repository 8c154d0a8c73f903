/*
 * Paces AudioTrack playback by the host's uptime clock, keeping the head at or below what
 * Robolectric counts as written.
 */
package host;

import android.media.AudioTrack;
import android.os.SystemClock;
import java.nio.ByteBuffer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioTrack;

/**
 * Stand-in for the device's audio output. Robolectric's AudioTrack (the Android host here) counts
 * every byte as played the moment it is written, so a player would run through a song at once.
 * Here a track plays at its sample rate on the host's clock while it is playing: its playback
 * head moves on with the time that passes, up to what was written, and a write takes only what
 * fits in the track's buffer beside what is still to play.
 */
@Implements(AudioTrack.class)
public class AudioTrackStandIn extends ShadowAudioTrack {
    @RealObject private AudioTrack track;
    private double playedFrames;
    private long lastMs = -1;

    @Implementation @Override
    protected int getPlaybackHeadPosition() {
        long now = SystemClock.uptimeMillis();
        if (track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING && lastMs >= 0) {
            playedFrames += (now - lastMs) * track.getSampleRate() / 1000.0;
        }
        lastMs = now;
        playedFrames = Math.min(playedFrames, super.getPlaybackHeadPosition());
        return (int) playedFrames;
    }

    @Implementation @Override
    protected void play() {
        getPlaybackHeadPosition(); // time paused doesn't count
        super.play();
    }

    @Implementation
    protected void pause() {
        getPlaybackHeadPosition(); // the time played up to now counts
        Shadow.directlyOn(track, AudioTrack.class, "pause");
    }

    @Implementation @Override
    protected int native_write_byte(byte[] data, int offset, int size, int format, boolean blocking) {
        // Even when blocking is true, this returns at once with only what fits, whereas Android's
        // blocking write waits until all the data is written.
        return super.native_write_byte(data, offset, Math.min(size, freeBytes()), format, blocking);
    }

    @Implementation @Override
    protected int native_write_native_bytes(ByteBuffer data, int position, int size, int format, boolean blocking) {
        return super.native_write_native_bytes(data, position, Math.min(size, freeBytes()), format, blocking);
    }

    @Implementation @Override
    protected void flush() {
        super.flush();
        playedFrames = 0;
    }

    private int freeBytes() {
        int queued = super.getPlaybackHeadPosition() - getPlaybackHeadPosition();
        return Math.max(0, track.getBufferSizeInFrames() - queued) * track.getFormat().getFrameSizeInBytes();
    }
}
