/*
 * Downloads the file named by the "URL" extra into the app cache and shows it in a TbsReaderView
 * inside li_root. getBundleExtras sets officeUrl, and initViewsAndEvents derives the save name,
 * creates the reader and gets the DownloadUtil. loadData relies on both having run, since
 * downLoadFile uses downloadUtil and officeSaveName. The download runs inside an Observable whose
 * emitter gets one FileVo on success or the exception on failure. The subscriber then opens the
 * file or shows a failure message, while progress callbacks update number_progress_bar through
 * showProgress.
 */
package com.vallevan.gyyk.ui.home.chronic.supervise.myplan

import android.os.Bundle
import android.util.Log
import android.view.View

import com.tencent.smtt.sdk.TbsReaderView
import com.vallevan.gyyk.R
import com.vallevan.gyyk.base.BaseNoActivity
import com.vallevan.gyyk.config.MyConstants
import com.vallevan.gyyk.entity.FileVo
import com.vallevan.gyyk.http.DownloadUtil
import com.vallevan.gyyk.utils.FileUtil
import com.vallevan.gyyk.utils.RxUtils

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_my_plan_preview.*

import java.io.File

class MyPlanPreviewActivity : BaseNoActivity() ,TbsReaderView.ReaderCallback{
    private var tbsReaderView: TbsReaderView?=null
    private var officeUrl: String?="http://203.0.113.11:8079/static/upload/android/user/user_1.0.17.apk"
    private var officeSaveName=""
    private var  file: File?=null
    private var downloadUtil:DownloadUtil?=null
    /**
     * Working directory handed to the reader as "tempPath" each time a file is opened.
     */
    private val tbsReaderTemp = MyConstants.PATH_TEMP + "/TbsReaderTemp"
    override fun getBundleExtras(extras: Bundle) {
        officeUrl = extras.getString("URL")
    }

    override fun setLayout(): Int {
        return R.layout.activity_my_plan_preview
    }


    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        setWhiteBg("文件")
        // The extension comes from the URL, so the cached copy keeps the type that preOpen later
        // checks, and every preview reuses this one name.
        officeSaveName= "MyPlanPreview."+FileUtil.getFileType(officeUrl)
        tbsReaderView = TbsReaderView(this, this)
        // The reader is placed in the layout before any download starts, so openFile only has to
        // load content into a view that is already shown.
        li_root.addView(tbsReaderView)
        downloadUtil=DownloadUtil.get()
    }

    override fun loadData() {
        if ("http"==officeUrl!!.substring(0,4)) {
            showSuccess()
            downLoadFile()
        } else {
            showEmpty("地址错误", 0)
        }
    }

    private fun downLoadFile() {
        Observable.create(ObservableOnSubscribe<FileVo> { e->
            val vo=FileVo()
            val emitter=e
            // The download listener is bridged into the Observable: success emits a FileVo holding
            // the saved file and then completes, so the stream carries at most one value.
            downloadUtil!!.download(officeUrl, FileUtil.getCachePath(this), officeSaveName,object : DownloadUtil.OnDownloadListener {
                        override fun onDownloadSuccess(file: File) {//下载完成
                            vo.setFile(file)
                            e.onNext(vo)
                            e.onComplete()

                        }
                        override fun onDownloading(progress: Int) {//正在下载返回的进度
                            Log.d("当前下载的进度",""+progress)
                            // The callback does not touch the view; showProgress first passes the
                            // value through schedulersTransformer.
                            showProgress(progress)
                        }
                        // A failure is passed to the emitter so the subscriber can tell the user.
                        override fun onDownloadFailed(e: Exception) {//下载失败返回
                            emitter.onError(e)
                        }
                    })
        }).compose(RxUtils.schedulersTransformer()).subscribe(Consumer {
            // The stream is typed FileVo, so this cast only restates the element type.
            showOffice(it as FileVo)
        }, Consumer<Throwable> {
            showEmpty("下载失败", 0)
        })

    }
    /**
     * 显示文件
     */
    private fun showOffice(fileVo: FileVo) {
        number_progress_bar.setProgress(fileVo.getProgress())
        file=fileVo.getFile()
        val tbsReaderTemp = File(tbsReaderTemp)
        // mkdir creates only the last folder level; a failure is logged and opening still goes
        // ahead with the same tempPath.
        if (!tbsReaderTemp.exists()) {
            val mkdir=tbsReaderTemp.mkdir()
            if (!mkdir) {
                Log.d("print", "创建/TbsReaderTemp失败！！！！！")
            }
        }
        val bundle = Bundle()
        // openFile reads its input from these two bundle keys, the downloaded file path and the
        // temp folder.
        bundle.putString("filePath", file!!.toString())
        bundle.putString("tempPath", this.tbsReaderTemp)
        if (tbsReaderView == null) {
            tbsReaderView = getTbsView()
        }
        // preOpen is given the extension of the saved file; when it returns false, openFile is
        // skipped and no message is shown.
        val preOpen = tbsReaderView!!.preOpen(FileUtil.getFileType(file!!.toString()), false)
        if (preOpen) {
            tbsReaderView!!.openFile(bundle)
        }
    }

    /**
     * Wraps one progress value in an Observable so the bar update runs on whatever scheduler
     * schedulersTransformer picks for subscribers.
     */
    fun showProgress(progress:Int){
        Observable.just(progress).compose(RxUtils.schedulersTransformer()).subscribe{
            number_progress_bar.setProgress(progress)
        }

    }


    private fun getTbsView(): TbsReaderView {
        return TbsReaderView(this, this)
    }

    /**
     * Reader callback actions are received but ignored.
     */
    override fun onCallBackAction(integer: Int?, o: Any, o1: Any) {

    }

    override fun getLoadingTargetView(): View? {
        return null
    }

    override fun setOtherStatusBar(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // The reader is stopped after the base class has done its own teardown.
        tbsReaderView!!.onStop()
    }
}
