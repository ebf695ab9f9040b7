/*
 * Binds the seven @BindView fields of SearchDoctorActivity to their views by resource id, and
 * nulls them again on unbind. Each lookup finds a required view and checks it against the field's
 * type. A missing or mismatched view therefore fails at bind time, naming the quoted field. unbind
 * may run only once per binding; a second call throws.
 */
package com.vallevan.gyyk.ui.famousdoctor.searchdoctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.volley.library.flowtag.FlowTagLayout;
import com.vallevan.gyyk.R;

import lib.ubiznet.et.base.view.ClearEditText;

public class SearchDoctorActivity_ViewBinding implements Unbinder {
  private SearchDoctorActivity target;

  @UiThread
  public SearchDoctorActivity_ViewBinding(SearchDoctorActivity target) {
    // With only the activity given, lookups start from its window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDoctorActivity_ViewBinding(SearchDoctorActivity target, View source) {
    this.target = target;

    target.rvSearchDoctorList = Utils.findRequiredViewAsType(source, R.id.rv_search_doctor_list, "field 'rvSearchDoctorList'", IRecyclerView.class);
    target.etSearchDoctorKeyword = Utils.findRequiredViewAsType(source, R.id.et_search_doctor_keyword, "field 'etSearchDoctorKeyword'", ClearEditText.class);
    target.tvSearchDoctorCancel = Utils.findRequiredViewAsType(source, R.id.tv_search_doctor_cancel, "field 'tvSearchDoctorCancel'", TextView.class);
    target.llSearchDoctorTop = Utils.findRequiredViewAsType(source, R.id.ll_search_doctor_top, "field 'llSearchDoctorTop'", LinearLayout.class);
    target.ivSearchDoctorDelete = Utils.findRequiredViewAsType(source, R.id.iv_search_doctor_delete, "field 'ivSearchDoctorDelete'", ImageView.class);
    target.ftSearchDoctorHistory = Utils.findRequiredViewAsType(source, R.id.ft_search_doctor_history, "field 'ftSearchDoctorHistory'", FlowTagLayout.class);
    target.llSearchDoctorHistory = Utils.findRequiredViewAsType(source, R.id.ll_search_doctor_history, "field 'llSearchDoctorHistory'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDoctorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the already-cleared check. The field
    // nulling below then drops the activity's view references.
    this.target = null;

    target.rvSearchDoctorList = null;
    target.etSearchDoctorKeyword = null;
    target.tvSearchDoctorCancel = null;
    target.llSearchDoctorTop = null;
    target.ivSearchDoctorDelete = null;
    target.ftSearchDoctorHistory = null;
    target.llSearchDoctorHistory = null;
  }
}
