/*
 * Creates the VideoActivity binding, which finds its views at once and serves as the Unbinder that
 * later clears them.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.media;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoActivity_ViewBinder implements ViewBinder<VideoActivity> {
  @Override
  public Unbinder bind(Finder finder, VideoActivity target, Object source) {
    return new VideoActivity_ViewBinding<>(target, finder, source);
  }
}
