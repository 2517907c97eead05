/*
 * Serializable login response holding the user, merchant, transaction, account, signing and
 * address data. LoginPresenter reads the transaction totals from it, copies rzCard onto the user
 * and passes the whole object to the view.
 */
package com.ixvaza.traditionposxs.mine.repository.bean.response;

import com.ixvaza.maker.kernel.data.storage.bean.User;
import com.ixvaza.traditionposxs.main.repository.bean.AccountInfoBean;
import com.ixvaza.traditionposxs.main.repository.bean.AdrMapBean;
import com.ixvaza.traditionposxs.main.repository.bean.SignMapBean;
import com.ixvaza.traditionposxs.main.repository.bean.Transaction;
import com.ixvaza.traditionposxs.mine.repository.bean.MerchantInfo;

import java.io.Serializable;

public class LoginResult implements Serializable {
   /**
    * Backs both getUserInfo/setUserInfo and getUser/setUser, so either pair reads and writes the
    * same user.
    */
   private User userInfo;
   private String upPwd;
   /**
    * Stored at the top level and copied onto the User by LoginPresenter before the view sees the
    * result.
    */
   private int rzCard;
   private MerchantInfo merchantInfo;
   /**
    * These flags are kept as strings and are not converted to booleans.
    */
   private String isSwitch;
   private String isWithdrawal;
    private Transaction transaction;
    private String posNum;
    private SignMapBean signMap;
    private AdrMapBean adrMap;

    private AccountInfoBean accountInfo;

    public String getIsWithdrawal() {
        return isWithdrawal;
    }

    public void setIsWithdrawal(String isWithdrawal) {
        this.isWithdrawal = isWithdrawal;
    }

    public String getIsSwitch() {
        return isSwitch;
    }

    public void setIsSwitch(String isSwitch) {
        this.isSwitch = isSwitch;
    }

    public User getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(User userInfo) {
        this.userInfo = userInfo;
    }

    public String getUpPwd() {
        return upPwd;
    }

    public void setUpPwd(String upPwd) {
        this.upPwd = upPwd;
    }

    public AccountInfoBean getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(AccountInfoBean accountInfo) {
        this.accountInfo = accountInfo;
    }

    /**
     * May be null, and LoginPresenter checks for that before it reads the totals.
     */
    public Transaction getTransaction() {
        return transaction;
    }

    public MerchantInfo getMerchantInfo() {
        return merchantInfo;
    }

    public void setMerchantInfo(MerchantInfo merchantInfo) {
        this.merchantInfo = merchantInfo;
    }

    public void setTransaction(Transaction transaction) {
        this.transaction = transaction;
    }

    public int getRzCard() {
        return rzCard;
    }

    public void setRzCard(int rzCard) {
        this.rzCard = rzCard;
    }

    public User getUser() {
        return userInfo;
    }

    public void setUser(User user) {
        this.userInfo = user;
    }

    public String getPosNum() {
        return posNum;
    }

    public void setPosNum(String posNum) {
        this.posNum = posNum;
    }

    public SignMapBean getSignMap() {
        return signMap;
    }

    public void setSignMap(SignMapBean signMap) {
        this.signMap = signMap;
    }

    /**
     * The adrMap accessors are spelled getAadrMap and setAadrMap, and callers must use those
     * names.
     */
    public AdrMapBean getAadrMap() {
        return adrMap;
    }

    public void setAadrMap(AdrMapBean adrMap) {
        this.adrMap = adrMap;
    }
}
