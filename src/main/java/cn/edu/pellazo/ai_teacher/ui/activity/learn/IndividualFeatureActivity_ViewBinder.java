/*
 * Lets ButterKnife bind an IndividualFeatureActivity by returning an
 * IndividualFeatureActivity_ViewBinding built from the target, finder and source.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.learn;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IndividualFeatureActivity_ViewBinder implements ViewBinder<IndividualFeatureActivity> {
  @Override
  public Unbinder bind(Finder finder, IndividualFeatureActivity target, Object source) {
    return new IndividualFeatureActivity_ViewBinding<>(target, finder, source);
  }
}
