/*
 * A square frame that plays a short audio preview from a URI string and swaps a front view for a
 * back view while it plays. Callers supply the source with setMusic and the artwork with setImage,
 * then use togglePlayback. play lazily creates one MediaPlayer, prepares it asynchronously and
 * starts it in onPrepared, while a handler runnable copies the playback position into the progress
 * bar. The playing and stopped flags are shared by these paths. Completion and detaching both go
 * through stop, which clears pending handler work, and detaching also releases the player.
 */
package com.jallevio.client.ui.views;

import imagetransform.ImageTransformation;

import android.content.Context;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.jallevio.client.QueueActivity;
import com.jallevio.client.R;

import imagerequest.ImageRequestOptions;

import imageeffect.PreviewImageTransformation;

public class SingaSongPreviewPlayer
        extends FrameLayout
        implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
    ProgressBar progress;
    View stopSquare;
    MediaPlayer mediaPlayer;
    Context context;
    View frontView;
    View backView;
    String music;
    /**
     * Set by stop, so an asynchronous prepare that finishes after a stop does not start playback.
     */
    boolean stopped = false;
    boolean playing = false;
    final Handler handler = new Handler();
    ImageView songImage;
    ProgressBar bufferingProgress;
    ImageTransformation signatureKey;

    public SingaSongPreviewPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Swaps only on a real change of state, so it must run before playing is updated, as play and
     * stop do; otherwise the check would see the new state and nothing would be swapped.
     */
    private void updateViews(boolean play) {
        if (play && !playing) {
            frontView.setVisibility(GONE);
            backView.setVisibility(VISIBLE);
        } else if (!play && playing) {
            frontView.setVisibility(VISIBLE);
            backView.setVisibility(GONE);
        }
    }

    private void init(Context context) {
        this.context = context;
        // A QueueActivity host gets its own layout; findViews runs after inflation so the lookups
        // find the inflated children.
        if (this.context instanceof QueueActivity) {
            inflate(context, R.layout.view_songpreviewplayer_queue, this);
        } else {
            inflate(context, R.layout.view_songpreviewplayer, this);
        }
        signatureKey = new PreviewImageTransformation(context, 10, 2);
        findViews();
    }

    /**
     * Reposts itself every 100 ms until stop or reset removes all handler callbacks, so the bar
     * tracks the position in milliseconds against the duration set as its max in onPrepared.
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            int mediaPos_new = mediaPlayer.getCurrentPosition();
            progress.setProgress(mediaPos_new);
            handler.postDelayed(progressUpdater, 100);
        }
    };

    public void play() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnPreparedListener(this);
        }
        try {
            updateViews(true);
            // Returns a reused player to the idle state so a new data source can be set on every
            // play call.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(context, Uri.parse(music));
            stopped = false;
            mediaPlayer.prepareAsync();
            // The first progress update waits 250 ms; an exception above skips this and leaves
            // playing false.
            handler.postDelayed(progressUpdater, 250);
            playing = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        stopped = true;
        if (mediaPlayer != null) {
            try {
                // The exception is swallowed so the views and handler below are still reset
                // whatever state the player is in.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            } catch (IllegalStateException e) {
                // do nothing
            }
        }
        updateViews(false);
        playing = false;
        // A null token removes every pending callback, which ends the progressUpdater loop.
        handler.removeCallbacksAndMessages(null);
        progress.setProgress(0);
    }

    /**
     * Each lookup is skipped once its field is set, so repeated calls keep the first references.
     */
    public void findViews() {
        if (frontView == null) {
            frontView = findViewById(R.id.front);
        }
        if (backView == null) {
            backView = findViewById(R.id.back);
        }
        if (progress == null) {
            progress = (ProgressBar) findViewById(R.id.progress);
        }
        if (songImage == null) {
            songImage = (ImageView) findViewById(R.id.SongImage);
        }
        if (bufferingProgress == null) {
            bufferingProgress = (ProgressBar) findViewById(R.id.bufferingProgress);
        }
        if (stopSquare == null) {
            stopSquare = findViewById(R.id.stopsquare);
        }
    }

    public void togglePlayback(int mResourceId) {
        if (!playing) {
            play();
        } else {
            stop();
        }
    }

    /**
     * Restores the initial look with the buffering spinner showing again, ready for the next
     * prepare.
     */
    public void reset() {
        backView.setVisibility(View.GONE);
        frontView.setVisibility(View.VISIBLE);
        bufferingProgress.setVisibility(View.VISIBLE);
        stopSquare.setVisibility(View.GONE);
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        playing = false;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        stop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        // Released and nulled so a later play builds a fresh player instead of touching a released
        // one.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both dimensions get the smaller of the two encoded specs, so the view is square; with
        // equal modes, a 300 by 200 request is measured as 200 by 200.
        if (widthMeasureSpec < heightMeasureSpec) {
            heightMeasureSpec = widthMeasureSpec;
        } else {
            widthMeasureSpec = heightMeasureSpec;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // If stop ran during preparation, the prepared player is left idle and the spinner stays.
        if (!stopped) {
            stopSquare.setVisibility(VISIBLE);
            bufferingProgress.setVisibility(GONE);
            progress.setMax(mediaPlayer.getDuration());
            mediaPlayer.start();
        }
    }

    public void setImage(String s) {
        // Inside a QueueActivity the argument is ignored and a fixed play icon is shown, tinted
        // white.
        if (context instanceof QueueActivity) {
            Glide.with(context).load(R.drawable.ic_preview_play).apply(new ImageRequestOptions().
                    placeholder(R.drawable.ic_dislike)).into(songImage);
            songImage.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN);
        } else {
            // Without an artwork URL the play icon becomes the background; otherwise Glide loads
            // the URL, shows the play icon until it arrives and applies the preview
            // transformation.
            if (s == null) {
                songImage.setBackground(getResources().getDrawable(R.drawable.ic_preview_play));
            } else {
                Glide.with(context).
                        load(s).
                        apply(new ImageRequestOptions().
                                placeholder(R.drawable.ic_preview_play).
                                transform(signatureKey)).
                        into(songImage);
            }
        }
    }

    public void setMusic(String music) {
        this.music = music;
    }
}
