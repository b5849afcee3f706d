/*
 * Connects a MineAdapter.ViewHolder to view binding: bind passes the holder, finder and source to
 * a new MineAdapter$ViewHolder_ViewBinding and returns it as the Unbinder.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MineAdapter$ViewHolder_ViewBinder implements ViewBinder<MineAdapter.ViewHolder> {
	@Override
	public Unbinder bind(Finder finder, MineAdapter.ViewHolder target, Object source) {
		return new MineAdapter$ViewHolder_ViewBinding<>(target, finder, source);
	}
}
