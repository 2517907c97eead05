/*
 * Lets the user replace the bank card tied to their account. It shows the name and phone passed in
 * the intent, offers bank-card OCR and one photo slot for the card front, fills the opening bank
 * from a getBankBin lookup, and submits the change. Two presenters do the network work. Each holds
 * this screen only through a WeakReference, and each answers through onCardBin or onChangeSuccess.
 * The submit handler reads the photo slots back from the adapter to collect the files.
 */
package com.ixvaza.maker.mine.ui.activity

import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.adapter.UploadMerchantUserPhotoAdapter
import com.ixvaza.maker.businessmanager.repository.bean.UploadMerchantUserPhoto
import com.ixvaza.maker.businessmanager.ui.activity.OCRandPhotoActivity
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.mine.presenter.AuthPresenter
import com.ixvaza.maker.mine.presenter.UserPresenter
import com.ixvaza.maker.mine.repository.bean.CardBin
import com.ixvaza.maker.mine.view.CardBinIView
import com.ixvaza.maker.mine.view.ChangeBankCardIView
import kotlinx.android.synthetic.main.activity_user_info_change.*
import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList

class ChangeUserInfoActivity : OCRandPhotoActivity(), CardBinIView, ChangeBankCardIView, OnRecycleItemClickListener<UploadMerchantUserPhoto>{
    private var authPresenter: AuthPresenter? = null
    private var userPresenter: UserPresenter? = null

    override fun initView() {
        setCenterTitle(R.string.text_user_info)
        setLeftImageView(R.drawable.icon_nav_back)

        initBankCardOCRCallBack()
        initBankCardOCR() //初始化OCR

        // If either extra is absent, getStringExtra yields null and the field shows no text.
        id_activity_user_info_name_text?.text = intent.getStringExtra("cName") //姓名
        id_activity_user_info_phone?.text = intent.getStringExtra("cPhone") //手机号

        //初始化RecyclerView
        id_activity_change_user_info?.isNestedScrollingEnabled = false
        mAdapter = UploadMerchantUserPhotoAdapter(this, this)
        id_activity_change_user_info?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        id_activity_change_user_info?.adapter = mAdapter

        //加载布局数据
        val list = ArrayList<UploadMerchantUserPhoto>()

        // onItemClick checks the alias "jskz" to point OCR at the card number field. As the list
        // is built here, this is the only slot the submit handler requires a photo for.
        uploadPhotoData = UploadMerchantUserPhoto("jskz",  R.drawable.icon_auth_bank_card_positive, "银行卡信息",
                "请上传银行卡正面照片", true, 3, 8)
        list.add(uploadPhotoData!!)

        mAdapter?.replace(list)

    }

    override fun initListener() {
        id_activity_user_info_scan?.setOnClickListener {
            //点击扫描按钮OCR
            setBankcardEt(id_activity_user_info_card_num)
            goBankCardOCR()
        }

        id_activity_userinfo_change_submit?.setOnClickListener {
            //提交
            val cardId = id_activity_user_info_card_num?.text.toString()
            val bankDep = id_activity_user_info_bank_deposit?.text.toString()
            val phone = id_activity_user_info_phone_reserve?.text.toString()

            // Checks stop at the first empty field, so only one toast shows. For example, with the
            // card and bank filled but no reserved phone, only the phone prompt appears.
            when {
                VerifyUtils.isNullOrEmpty(cardId) -> showToast(R.string.text_please_input_saving_card_num)
                VerifyUtils.isNullOrEmpty(bankDep) -> showToast(R.string.text_please_input_opening_bank)
                VerifyUtils.isNullOrEmpty(phone) -> showToast(R.string.text_please_input_reserved_phone)
                else -> {
                    val files = ArrayList<File>()
                    // Every slot needs both a path and a bitmap. The first slot missing either
                    // shows its own label and aborts the whole submit, so no partial file list is
                    // sent.
                    for (it in mAdapter?.getList() as MutableList<UploadMerchantUserPhoto>)
                        when {
                            VerifyUtils.isNullOrEmpty(it.path) || it.bitmap == null -> {
                                showToast(it.label)
                                return@setOnClickListener
                            }
                            else -> files.add(File(it.path))
                        }
                    // Success comes back through onChangeSuccess.
                    userPresenter?.userChangeCard(cardId, phone, null, bankDep, null, null, files)
                }
            }
        }

        // Entering the bank field looks up the bank from the typed card number, so the field can
        // be filled before the user types into it.
        id_activity_user_info_bank_deposit?.setOnFocusChangeListener(View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                val bankNum = id_activity_user_info_card_num?.text.toString()
                if (!VerifyUtils.isNullOrEmpty(bankNum)) {
                    authPresenter?.getBankBin(bankNum)
                }
            }
        })

        id_activity_user_info_card_num?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // When focus moves straight from the card field to the bank field, the bank
                // field's listener already requests the lookup, so this check avoids sending it
                // twice. Leaving for any other view still triggers one.
                if (!id_activity_user_info_bank_deposit?.isFocused!!) {
                    val bankNum = id_activity_user_info_card_num?.text.toString()
                    if (!VerifyUtils.isNullOrEmpty(bankNum)) {
                        authPresenter?.getBankBin(bankNum)
                    }
                }
            }
        }

        id_activity_user_info_card_num?.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // The tag is updated on every keystroke: "" while the field is empty and "-"
            // otherwise.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (VerifyUtils.isNullOrEmpty(s))
                    id_activity_user_info_card_num?.tag = ""
                else
                    id_activity_user_info_card_num?.tag = "-"
            }

            override fun afterTextChanged(s: Editable?) {

            }
        }
        )
    }

    override fun onItemClick(view: View?, position: Int, data: UploadMerchantUserPhoto?) {
        // Only the card-front slot retargets OCR to the card number field, and every slot then
        // goes on to the shared photo handling.
        if ("jskz" == data?.alias) {
            setBankcardEt(id_activity_user_info_card_num)
        }
        onPhotoItemClick() // 单击事件
    }

    override fun initData() {

        // Both presenters are registered as lifecycle observers, so they receive this screen's
        // lifecycle events.
        authPresenter = AuthPresenter(this, WeakReference<CardBinIView>(this))
        userPresenter = UserPresenter(this, WeakReference<ChangeBankCardIView>(this))
        lifecycle.addObserver(authPresenter!!)
        lifecycle.addObserver(userPresenter!!)

    }

    override fun layoutID(): Int = R.layout.activity_user_info_change

    override fun onCardBin(cardBin: CardBin?) {
        // A null result or bank name clears the field rather than leaving old text.
        id_activity_user_info_bank_deposit?.setText(cardBin?.bankname)
    }

    override fun onChangeSuccess() {
        showToast("修改成功")
        finish()
    }

}
