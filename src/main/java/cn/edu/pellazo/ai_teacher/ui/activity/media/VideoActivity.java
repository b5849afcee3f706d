/*
 * Plays a video from a URL in a full-screen VideoView with a title, a back button and a custom
 * control bar. startActivity puts the url and name extras that onStart reads; onStart builds the
 * MediaController and starts playback, and onStop stops it. A Handler shared by the touch listener
 * and initPlayer hides the control bar three seconds after it appears, and a tap on the frame
 * toggles the bar and the MediaController together.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.ui.activity.base.BaseActivity;

public class VideoActivity extends BaseActivity {

    @BindView(R.id.video)
    VideoView videoView;

    @BindView(R.id.video_back)
    ImageView video_back;

    @BindView(R.id.video_control_ll)
    LinearLayout videoControlLl;

    @BindView(R.id.video_fl)
    FrameLayout videoFl;

    @BindView(R.id.video_name)
    TextView videoName;

    /**
     * Rebuilt on each onStart by initPlayer; both the frame's touch listener and the back key
     * drive it.
     */
    private MediaController mediaController;
    private Handler handler;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_video;
    }

    public static void startActivity(Context context, String url, String name) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        handler = new Handler();


        initControler();

    }

    @Override
    protected void onStart() {
        super.onStart();

        String name = getIntent().getStringExtra("name");
        videoName.setText(name);

        String url = getIntent().getStringExtra("url");


        // Playback is prepared in onStart and stopped in onStop, so coming back to the screen
        // loads the URL again and starts it anew.
        initPlayer(url);
    }

    private void initControler() {

        video_back.setOnClickListener(v -> finish());

        videoFl.setOnTouchListener((v, event) -> {

            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:

                    // A tap while the bar shows hides it at once and cancels every pending hide.
                    // Otherwise the bar is raised, shown and scheduled to hide after 3000 ms, and
                    // MediaController.show() relies on its own default timeout.
                    if (videoControlLl.getVisibility() == View.VISIBLE) {
                        videoControlLl.setVisibility(View.INVISIBLE);
                        handler.removeCallbacksAndMessages(null);
                        mediaController.hide();
                    } else {
                        videoControlLl.bringToFront();
                        videoControlLl.setVisibility(View.VISIBLE);
                        handler.postDelayed(() -> videoControlLl.setVisibility(View.INVISIBLE), 3000);
                        mediaController.show();
                    }

                    break;
            }

            // Returning false leaves the touch unconsumed, so other handling of the event still
            // runs.
            return false;
        });
    }

    private void initPlayer(String url) {

        mediaController = new MediaController(this) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                // Back hides the controls when they show and otherwise finishes the activity; the
                // event still reaches the superclass afterwards.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    if (mediaController.isShowing()) {
                        mediaController.hide();
                        videoControlLl.setVisibility(View.INVISIBLE);
                    }else{
                        ((Activity) getContext()).finish();
                    }
                }
                return super.dispatchKeyEvent(event);
            }
        };
        videoView.setMediaController(mediaController);
        mediaController.setMediaPlayer(videoView);
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();


        // Hides the controls 3000 ms after playback starts, unless a tap cancels this first.
        handler.postDelayed(() -> {
            videoControlLl.setVisibility(View.INVISIBLE);
            mediaController.hide();
        }, 3000);

    }

    @Override
    protected void onStop() {
        super.onStop();
        videoView.stopPlayback();
    }
}
