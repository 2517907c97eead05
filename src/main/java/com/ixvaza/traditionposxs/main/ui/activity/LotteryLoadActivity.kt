/*
 * Shows a "waiting for payment" screen that plays a video and checks payment status when the
 * confirm button is tapped. The check sends the "oUid" extra as the serial to
 * CommonApi.getPaymentResults. Status "0" posts the returned serial to the "Lottery" tag, and
 * status "2" posts an empty string there, both closing the screen. Status "1" only shows a toast.
 * Leaving through back posts "back" instead, so LotteryActivity can tell paid, failed and
 * abandoned apart.
 */
package com.ixvaza.traditionposxs.main.ui.activity

import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.widget.MediaController
import android.widget.Toast
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.RxBus
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.common.api.CommonApi
import com.ixvaza.traditionposxs.main.repository.bean.LotteryPaymentResult
import com.ixvaza.traditionposxs.main.repository.bean.PaymentResults
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.sqf_activity_lottery_load.*

class LotteryLoadActivity : BaseActivity() {

    private var lotteryObservable:Observable<String>?=null
    override fun layoutID(): Int {
        return R.layout.sqf_activity_lottery_load
    }

    override fun initListener() {
        setLeftImageView(R.drawable.icon_nav_back, View.OnClickListener {
            back(it)
        })
    }

    override fun initData() {
       var oUid= intent.getStringExtra("oUid")

        videoView?.setVideoURI(Uri.parse("http://vd2.bdstatic.com/mda-ki9eqb3gv6spcw3n/v1-cae/mda-ki9eqb3gv6spcw3n.mp4?"));
        val mediaController = MediaController(this@LotteryLoadActivity);
        // Attaches playback controls to the video view.
        mediaController.setMediaPlayer(videoView);
        videoView?.setMediaController(mediaController);
        // Any post on "lottery_confirm" closes this screen; the posted value is ignored.
        lotteryObservable = RxBus.get().register("lottery_confirm", String::class.java)
        lotteryObservable?.
                observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(Consumer<String> {

                    this.finish()

                },
                        Consumer<Throwable> {

                        })
        // The query's only input is the serial, taken from the "oUid" extra.
        var lotteryResult=LotteryPaymentResult()
        lotteryResult.serial=oUid

        id_activity_lottery_confirm?.setOnClickListener(View.OnClickListener {
            CommonApi.getPaymentResults(this, object : LoadListener {
                override fun onLoadFinish(data: Any?) {
                    var result = data as PaymentResults;
                    var status = result?.status;
                    // A result with no status is ignored, and so is any status other than "0", "1"
                    // and "2".
                    if (status == null) {
                        return;
                    }
                    when (status) {
                        "0" -> {
                            // LotteryActivity treats this non-empty serial as the order id of a
                            // successful payment.
                            RxBus.get().post("Lottery", result?.serial!!);
                            this@LotteryLoadActivity.finish()
                        }
                        "1" -> {

                            val msg = "等待支付";
                            ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                        }
                        "2" -> {
                            val msg = "支付失败";
                            ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                            // The empty string is LotteryActivity's failure signal.
                            RxBus.get().post("Lottery", "");
                            this@LotteryLoadActivity.finish()
                        }
                    }
                }
            }, lotteryResult);

        })
    }

    override fun initView() {
        setCenterTitle("等待支付")
        setLeftImageView(R.drawable.icon_nav_back)
    }
    fun back(v:View?){
        // "back" makes LotteryActivity reload its original page rather than report a result.
        RxBus.get().post("Lottery", "back");
        finish()
    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Here the hardware back key always closes the screen and reports "back", even with
        // playback running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            RxBus.get().post("Lottery", "back");
            finish()
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }
}
