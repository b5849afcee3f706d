/*
 * Looks up four required views by id when constructed and stores them in DataActivity's fields.
 * unbind clears those fields and the held target, so a second unbind call throws
 * IllegalStateException.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.visualization;

import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.edu.pellazo.ai_teacher.R;

public class DataActivity_ViewBinding<T extends DataActivity> implements Unbinder {
  protected T target;

  public DataActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from source or the view has another type;
    // the quoted text names the field in that error.
    target.attention_layout = finder.findRequiredViewAsType(source, R.id.data_visua_attention, "field 'attention_layout'", LinearLayout.class);
    target.number_layout = finder.findRequiredViewAsType(source, R.id.data_visua_number, "field 'number_layout'", LinearLayout.class);
    target.relation_layout = finder.findRequiredViewAsType(source, R.id.data_visua_relation, "field 'relation_layout'", LinearLayout.class);
    target.dataToolbar = finder.findRequiredViewAsType(source, R.id.data_toolbar, "field 'dataToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.attention_layout = null;
    target.number_layout = null;
    target.relation_layout = null;
    target.dataToolbar = null;

    this.target = null;
  }
}
