/*
 * Lets the user enter a new settlement card's number, opening bank and branch, either by typing or
 * by scanning the card with the camera. initView clears the three fields and configures the shared
 * BankManager scanner, and initData creates an AuthPresenter and a UserPresenter, each holding a
 * weak reference to this activity as its view. A scan result goes through bankCardCallBack into
 * the card number field and on to AuthPresenter.getBankBin. The CardBin answer comes back through
 * onCardBin, which fills in the opening bank. Saving checks that all three fields are filled
 * before it builds an UpdateDebitCardBean.
 */
package com.ixvaza.traditionposxs.mine.ui.activity

import android.graphics.Bitmap
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView

import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.NoDoubleClickListener
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.mine.presenter.AuthPresenter
import com.ixvaza.traditionposxs.mine.presenter.UserPresenter
import com.ixvaza.traditionposxs.mine.repository.bean.CardBin
import com.ixvaza.traditionposxs.mine.repository.bean.request.UpdateDebitCardBean
import com.ixvaza.traditionposxs.mine.view.CardBinIView
import com.ixvaza.traditionposxs.mine.view.ReplaceCardIView

import exocr.bankcard.BankManager
import exocr.bankcard.DataCallBack
import exocr.bankcard.EXBankCardInfo

import java.lang.ref.WeakReference

class ReplaceCardActivity : BaseActivity(),CardBinIView,ReplaceCardIView{
    override fun layoutID(): Int {
        return R.layout.sqf_activity_replace_card
    }

    /**
     * Empties all three inputs so each visit starts blank, then sets options on the BankManager
     * instance that the scan button later calls recognize on.
     */
    override fun initView() {
        setCenterTitle(getString(R.string.sqf_text_replace_settlement_card))
        setLeftImageView(R.drawable.icon_nav_back)
        findViewById<EditText>(R.id.id_activity_replace_card_bank_number)?.setText("")
        findViewById<EditText>(R.id.id_activity_replace_opening_bank)?.setText("")
        findViewById<EditText>(R.id.id_activity_replace_opening_branch)?.setText("")
        BankManager.getInstance().setView(null)

        BankManager.getInstance().showLogo(false)
        // 是否显示切换照片按钮
        BankManager.getInstance().isShowPhoto = false
        //是否自动开闪光灯
        BankManager.getInstance().isAutoFlash = true

        //设置扫描界面的屏幕方向
        BankManager.getInstance().setRecoSupportOrientation(BankManager.supportOrientations.onlyPortrait)
    }

    override fun initListener() {
        findViewById<Button>(R.id.id_activity_replace_save)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // All three fields are read before any check. The checks then run in the order
                // card number, opening bank, branch, and return at the first empty one, so one tap
                // shows at most one toast.
                val openingBank = findViewById<EditText>(R.id.id_activity_replace_opening_bank)?.text.toString()
                val bank = findViewById<EditText>(R.id.id_activity_replace_card_bank_number)?.text.toString()
                val branch = findViewById<EditText>(R.id.id_activity_replace_opening_branch)?.text.toString()

                if (VerifyUtils.isNullOrEmpty(bank)) {
                    ToastUtils.longToast(AppContext.get(), "请输入银行卡号")
                    return
                }
                if (VerifyUtils.isNullOrEmpty(openingBank)) {
                    ToastUtils.longToast(AppContext.get(), "请输入开户行")
                    return
                }
                if (VerifyUtils.isNullOrEmpty(branch)) {
                    ToastUtils.longToast(AppContext.get(), "请输入开户支行")
                    return
                }

                val screenNum = UpdateDebitCardBean()
                screenNum.setScreenNum(bank)

            }
        })
        findViewById<ImageView>(R.id.id_activity_replace_card_bank_scan)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Recognition starts only when requestAuthPermission returns true; otherwise the
                // user is asked to open camera permission and nothing else happens. Results arrive
                // in bankCardCallBack.
                if (requestAuthPermission()) {
                    BankManager.getInstance().recognize(bankCardCallBack, this@ReplaceCardActivity)
                } else {
                    ToastUtils.longToast(AppContext.get(), getString(R.string.sqf_text_please_open_camera_power))
                }
            }
        })
    }

    override fun initData() {
        // AuthPresenter gets this activity as its CardBinIView, which is the interface onCardBin
        // implements. UserPresenter gets it as its ReplaceCardIView. Only AuthPresenter is
        // registered as a lifecycle observer.
        mPresenter = AuthPresenter(this, WeakReference<CardBinIView?>(this))
        userPersenter = UserPresenter(this, WeakReference<ReplaceCardIView>(this))
        lifecycle.addObserver(mPresenter!!)
    }

    /**
     * Writes the looked-up bank name into the opening bank field. If cardBin or its bankname is
     * null, setText gets null, and a TextView shows that as empty text.
     */
    override fun onCardBin(cardBin: CardBin?) {
        findViewById<EditText>(R.id.id_activity_replace_opening_bank)?.setText(cardBin?.bankname)
    }

    /**
     * The scanner callback handed to BankManager.recognize. Only onRecSuccess acts: it writes a
     * non-empty number into the card field the save button reads and sends it to getBankBin.
     * Failure, cancel and camera denial leave the form unchanged.
     */
    internal var bankCardCallBack: DataCallBack = object : DataCallBack {
        override fun onRecSuccess(code: Int, exBankCardInfo: EXBankCardInfo?) {
            val strNumbers = exBankCardInfo?.strNumbers

            if (!VerifyUtils.isNullOrEmpty(strNumbers)) {
                // This is the same card number field read on save.
                findViewById<EditText>(R.id.id_activity_replace_card_bank_number)?.setText(strNumbers)
                // Kotlin cannot smart-cast after the Java helper's empty check, so this explicit
                // null test is what lets strNumbers be passed to getBankBin as a non-null String.
                if (strNumbers != null) {
                    mPresenter?.getBankBin(strNumbers)
                }
            }
        }

        override fun onRecFailed(code: Int, bitmap: Bitmap?) {
        }

        override fun onRecCanceled(code: Int) {}
        override fun onCameraDenied() {}
    }

    /**
     * Both presenters stay null until initData runs. bankCardCallBack reaches mPresenter only
     * through a safe call, so a scan result that arrives earlier fills the number but skips the
     * bank lookup.
     */
    private var mPresenter: AuthPresenter? = null
    private var userPersenter: UserPresenter? = null
    /**
     * ReplaceCardIView callback; this screen takes no action when it fires.
     */
    override fun succeed() {

    }
}
