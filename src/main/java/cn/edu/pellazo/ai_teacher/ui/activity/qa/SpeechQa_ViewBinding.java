/*
 * Binds SpeechQa's single text view, qaText, from source and nulls it on unbind, which throws if
 * the binding was already cleared.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.qa;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.edu.pellazo.ai_teacher.R;

public class SpeechQa_ViewBinding<T extends SpeechQa> implements Unbinder {
  protected T target;

  public SpeechQa_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // qa_text must be a TextView or a subclass of it.
    target.qaText = finder.findRequiredViewAsType(source, R.id.qa_text, "field 'qaText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.qaText = null;

    this.target = null;
  }
}
