/*
 * Hosts KnowledgeFragment full-screen: the base title bar is hidden and the fragment is placed in
 * fl_fragment_knowledge through one back-stacked replace transaction.
 */
package com.vallevan.gyyk.ui.knowledge.knowledge

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View

import com.vallevan.gyyk.R
import com.vallevan.gyyk.mvp.MVPBaseUIActivity

class KnowledgeNewActivity : MVPBaseUIActivity<KnowledgeNewContract.View, KnowledgeNewPresenter>(), KnowledgeNewContract.View {

    override fun setLayout(): Int = R.layout.activity_knowledge_new

    override fun setOtherStatusBar(): Boolean =false

    override fun loadData() {

    }

    override fun getDataSuccess() {
    }

    override fun getDataFail() {

    }



    override fun getBundleExtras(extras: Bundle) {}

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        getNormalTitleBar().visibility=View.GONE
        showFragment(KnowledgeFragment())
    }
    override fun onBackPressed() {
        // Because finish() follows super, one back press closes the activity even when super only
        // pops the fragment's back-stack entry.
        super.onBackPressed()
        finish()
    }

    private fun showFragment(showfragment: Fragment) {
        supportFragmentManager.beginTransaction().addToBackStack(null).replace(R.id.fl_fragment_knowledge, showfragment).commit()
    }

}
