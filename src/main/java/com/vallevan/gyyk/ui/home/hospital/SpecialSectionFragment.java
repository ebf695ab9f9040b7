/*
 * Fragment bound to SpecialSectionContentPresenter that inflates fragment_special_section_content.
 * Its setup, load and getSuccess hooks have empty bodies, so it shows only the static layout and
 * ignores any list it is given.
 */
package com.vallevan.gyyk.ui.home.hospital;

import android.view.View;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.entity.TitleBean;
import com.vallevan.gyyk.mvp.MVPBaseFragment;

import java.util.List;

public class SpecialSectionFragment extends MVPBaseFragment<SpecialSectionContentContract.View, SpecialSectionContentPresenter>  implements SpecialSectionContentContract.View{
    @Override
    protected int getLayout() {
        return R.layout.fragment_special_section_content;
    }

    @Override
    protected void intView() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void getSuccess(List<TitleBean> list) {

    }
}
