/*
 * Butter Knife view binder for SpeechQa: bind passes the finder, target and view source to a new
 * SpeechQa_ViewBinding and returns it as the Unbinder.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.qa;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SpeechQa_ViewBinder implements ViewBinder<SpeechQa> {
  @Override public Unbinder bind(final Finder finder, final SpeechQa target, Object source) {
    return new SpeechQa_ViewBinding<>(target, finder, source);
  }
}
