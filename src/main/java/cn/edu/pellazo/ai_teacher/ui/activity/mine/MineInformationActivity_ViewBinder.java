/*
 * Supplies the binding for MineInformationActivity: bind creates a
 * MineInformationActivity_ViewBinding for the target, finder and source, and returns it as the
 * Unbinder that later releases the views.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MineInformationActivity_ViewBinder implements ViewBinder<MineInformationActivity> {
	@Override
	public Unbinder bind(Finder finder, MineInformationActivity target, Object source) {
		return new MineInformationActivity_ViewBinding<>(target, finder, source);
	}
}
