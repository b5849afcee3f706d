/*
 * Looks up the five views of a VideoActivity in source by id and expected type and stores them in
 * its fields; unbind sets them back to null and drops the target.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.media;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.edu.pellazo.ai_teacher.R;

public class VideoActivity_ViewBinding<T extends VideoActivity> implements Unbinder {
  protected T target;

  public VideoActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a missing view or one of another class raises an error naming
    // the quoted field, and the fields after it stay unset.
    target.videoView = finder.findRequiredViewAsType(source, R.id.video, "field 'videoView'", VideoView.class);
    target.video_back = finder.findRequiredViewAsType(source, R.id.video_back, "field 'video_back'", ImageView.class);
    target.videoControlLl = finder.findRequiredViewAsType(source, R.id.video_control_ll, "field 'videoControlLl'", LinearLayout.class);
    target.videoFl = finder.findRequiredViewAsType(source, R.id.video_fl, "field 'videoFl'", FrameLayout.class);
    target.videoName = finder.findRequiredViewAsType(source, R.id.video_name, "field 'videoName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoView = null;
    target.video_back = null;
    target.videoControlLl = null;
    target.videoFl = null;
    target.videoName = null;

    this.target = null;
  }
}
