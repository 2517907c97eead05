/*
 * Holds one signed-in account's profile as plain fields covering a token, agent details, merchant
 * details and a few flags, almost all strings plus three ints. The object crosses Android
 * component boundaries as a Parcelable: writeToParcel writes the fields in one fixed sequence, and
 * the protected Parcel constructor, reached through CREATOR, reads them back in that same
 * sequence. encode turns the same fields into a JSON object keyed by field name and returns its
 * UTF-8 bytes. Apart from setRzCard, which returns this for chaining, the accessors simply read or
 * assign a single field.
 */
package com.ixvaza.maker.kernel.data.storage.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.ixvaza.maker.component.common.base.bean.BaseParcelable;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

/**
 * Any field added here must also be added to writeToParcel, the Parcel constructor and encode, or
 * its value is lost whenever the object is parceled or encoded.
 */
public class User extends BaseParcelable {

    private String token;           //账号Token
    private String gradeShow;
    private String identityNum;     //身份证号码
    private String adminName;       //用户名
    private String commissary;      //联系人
    private String agentName;       //代理商名称
    private String adminPass;       //密码
    private String adminIntro;
    private String att;
    /**
     * Kept as a String rather than a boolean in memory, in the parcel and in the JSON alike.
     */
    private String isAdmin;        //是否是管理员
    private String belong;
    private String addMan;
    private String addTime;
    private String objNo;
    private String agentNum;        //代理商编号
    private String belongAgent;     //所属代理商
    private String showIdentitynum;
    private String grade;
    private String belongAgentName;
    private String agentStatus;     //代理商状态
    private String linkPhone;       //联系人电话
    private String imgUrl;
    private String isJpush;
    private String id;
    private String userName;
    /**
     * One of three int fields; they start at 0 rather than null, go through writeInt and readInt,
     * and appear in the JSON as numbers.
     */
    private int userType;
    private String userNum;         //用户编号
    private String merNo;           //商户号
    private String merName;         //商户名称
    private String chmerno;
    private String merShortname;    //商户简称
    private int merNature;
    private String merType;         //商户类型
    private String accounts;        //登录账号
    private String merOpenstate;    //是否报单
    private String legalName;       //法人代表姓名
    private String legalCer;        //法人证件类型
    private String legalCerno;      //法人证件号码
    private String indCategory;
    private String indMcc;
    private String linkMan;         //联系人
    private String userList;
    private String fullName;        //商户全称
    private String idnumber;
    private String merStatus;       //商户状态
    private int rzCard;
    private String screenNum;
    private String areaAddr;
    private String address;
    private String legalDate;
    private String ldMerno;
    /**
     * Although declared last among these fields, it travels in the parcel between legalName and
     * legalCer, and both the writer and the reader use that position.
     */
    private String isBindPos;  //是否分配刷卡设备


    public String getGradeShow() {
        return gradeShow;
    }

    public void setGradeShow(String gradeShow) {
        this.gradeShow = gradeShow;
    }

    public String getIsJpush() {
        return isJpush;
    }

    public void setIsJpush(String isJpush) {
        this.isJpush = isJpush;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getShowIdentitynum() {
        return showIdentitynum;
    }

    public void setShowIdentitynum(String showIdentitynum) {
        this.showIdentitynum = showIdentitynum;
    }

    public String getIdentityNum() {
        return identityNum;
    }

    public void setIdentityNum(String identityNum) {
        this.identityNum = identityNum;
    }

    public String getCommissary() {
        return commissary;
    }

    public void setCommissary(String commissary) {
        this.commissary = commissary;
    }

    public String getBelongAgent() {
        return belongAgent;
    }

    public void setBelongAgent(String belongAgent) {
        this.belongAgent = belongAgent;
    }

    public String getAgentNum() {
        return agentNum;
    }

    public void setAgentNum(String agentNum) {
        this.agentNum = agentNum;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getAdminPass() {
        return adminPass;
    }

    public void setAdminPass(String adminPass) {
        this.adminPass = adminPass;
    }

    public String getAdminIntro() {
        return adminIntro;
    }

    public void setAdminIntro(String adminIntro) {
        this.adminIntro = adminIntro;
    }

    public String getAtt() {
        return att;
    }

    public void setAtt(String att) {
        this.att = att;
    }

    public String getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(String isAdmin) {
        this.isAdmin = isAdmin;
    }

    public String getBelong() {
        return belong;
    }

    public void setBelong(String belong) {
        this.belong = belong;
    }

    public String getAddMan() {
        return addMan;
    }

    public void setAddMan(String addMan) {
        this.addMan = addMan;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getObjNo() {
        return objNo;
    }

    public void setObjNo(String objNo) {
        this.objNo = objNo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getUserNum() {
        return userNum;
    }

    public void setUserNum(String userNum) {
        this.userNum = userNum;
    }

    public String getMerNo() {
        return merNo;
    }

    public void setMerNo(String merNo) {
        this.merNo = merNo;
    }

    public String getMerName() {
        return merName;
    }

    public void setMerName(String merName) {
        this.merName = merName;
    }

    public String getChmerno() {
        return chmerno;
    }

    public void setChmerno(String chmerno) {
        this.chmerno = chmerno;
    }

    public String getMerShortname() {
        return merShortname;
    }

    public void setMerShortname(String merShortname) {
        this.merShortname = merShortname;
    }

    public int getMerNature() {
        return merNature;
    }

    public void setMerNature(int merNature) {
        this.merNature = merNature;
    }

    public String getMerType() {
        return merType;
    }

    public void setMerType(String merType) {
        this.merType = merType;
    }

    public String getMerOpenstate() {
        return merOpenstate;
    }

    public void setMerOpenstate(String merOpenstate) {
        this.merOpenstate = merOpenstate;
    }

    public String getLegalName() {
        return legalName;
    }

    public void setLegalName(String legalName) {
        this.legalName = legalName;
    }

    public String getLegalCer() {
        return legalCer;
    }

    public void setLegalCer(String legalCer) {
        this.legalCer = legalCer;
    }

    public String getLegalCerno() {
        return legalCerno;
    }

    public void setLegalCerno(String legalCerno) {
        this.legalCerno = legalCerno;
    }

    public String getIndCategory() {
        return indCategory;
    }

    public void setIndCategory(String indCategory) {
        this.indCategory = indCategory;
    }

    public String getIndMcc() {
        return indMcc;
    }

    public void setIndMcc(String indMcc) {
        this.indMcc = indMcc;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public String getUserList() {
        return userList;
    }

    public void setUserList(String userList) {
        this.userList = userList;
    }

    public String getAccounts() {
        return accounts;
    }

    public void setAccounts(String accounts) {
        this.accounts = accounts;
    }

    public String getScreenNum() {
        return screenNum;
    }

    public void setScreenNum(String screenNum) {
        this.screenNum = screenNum;
    }

    public String getAreaAddr() {
        return areaAddr;
    }

    public void setAreaAddr(String areaAddr) {
        this.areaAddr = areaAddr;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLegalDate() {
        return legalDate;
    }

    public void setLegalDate(String legalDate) {
        this.legalDate = legalDate;
    }

    /**
     * The binding field is declared below these accessors; Java allows that, and the field is
     * still written last in both the parcel and the JSON.
     */
    public String getBinding() {
        return binding;
    }

    public void setBinding(String binding) {
        this.binding = binding;
    }

    /**
     * Its place in the class body has no effect on serialization, which follows only the explicit
     * sequences in writeToParcel, the Parcel constructor and encode.
     */
    private String binding;         //是否绑定终端


    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getIdnumber() {
        return idnumber;
    }

    public void setIdnumber(String idnumber) {
        this.idnumber = idnumber;
    }

    public String getIsBindPos() {
        return isBindPos;
    }

    public void setIsBindPos(String isBindPos) {
        this.isBindPos = isBindPos;
    }

    public String getMerStatus() {
        return merStatus;
    }

    public void setMerStatus(String merStatus) {
        this.merStatus = merStatus;
    }

    public int getRzCard() {
        return rzCard;
    }

    /**
     * Unlike the other setters here, it returns this so calls can be chained, e.g. new
     * User().setRzCard(1).getRzCard() gives 1.
     */
    public User setRzCard(int rzCard) {
        this.rzCard = rzCard;
        return this;
    }

    public String getLdMerno() {
        return ldMerno;
    }

    public void setLdMerno(String ldMerno) {
        this.ldMerno = ldMerno;
    }

    public String getAdminName() {
        return adminName;
    }

    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }

    public String getBelongAgentName() {
        return belongAgentName;
    }

    public void setBelongAgentName(String belongAgentName) {
        this.belongAgentName = belongAgentName;
    }

    public String getAgentStatus() {
        return agentStatus;
    }

    public void setAgentStatus(String agentStatus) {
        this.agentStatus = agentStatus;
    }


    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Returns 0 because the parcel holds only strings and ints and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 53 values in a fixed sequence with no names or count; Parcel reads are positional, so
     * this sequence must match the Parcel constructor line for line.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so unset fields come back as null after the round trip.
        dest.writeString(this.token);
        dest.writeString(this.gradeShow);
        dest.writeString(this.identityNum);
        dest.writeString(this.adminName);
        dest.writeString(this.commissary);
        dest.writeString(this.agentName);
        dest.writeString(this.adminPass);
        dest.writeString(this.adminIntro);
        dest.writeString(this.att);
        dest.writeString(this.isAdmin);
        dest.writeString(this.belong);
        dest.writeString(this.addMan);
        dest.writeString(this.addTime);
        dest.writeString(this.objNo);
        dest.writeString(this.agentNum);
        dest.writeString(this.belongAgent);
        dest.writeString(this.showIdentitynum);
        dest.writeString(this.grade);
        dest.writeString(this.belongAgentName);
        dest.writeString(this.agentStatus);
        dest.writeString(this.linkPhone);
        dest.writeString(this.imgUrl);
        dest.writeString(this.isJpush);
        dest.writeString(this.id);
        dest.writeString(this.userName);
        // First int value: it is written with writeInt, so the constructor must call readInt at
        // this same position, and a readString here would shift every later field.
        dest.writeInt(this.userType);
        dest.writeString(this.userNum);
        dest.writeString(this.merNo);
        dest.writeString(this.merName);
        dest.writeString(this.chmerno);
        dest.writeString(this.merShortname);
        dest.writeInt(this.merNature);
        dest.writeString(this.merType);
        dest.writeString(this.accounts);
        dest.writeString(this.merOpenstate);
        dest.writeString(this.legalName);
        // isBindPos is written here, after legalName, not in declaration order; the constructor
        // reads it at the matching spot.
        dest.writeString(this.isBindPos);
        dest.writeString(this.legalCer);
        dest.writeString(this.legalCerno);
        dest.writeString(this.indCategory);
        dest.writeString(this.indMcc);
        dest.writeString(this.linkMan);
        dest.writeString(this.userList);
        dest.writeString(this.fullName);
        dest.writeString(this.idnumber);
        dest.writeString(this.merStatus);
        dest.writeInt(this.rzCard);
        dest.writeString(this.screenNum);
        dest.writeString(this.areaAddr);
        dest.writeString(this.address);
        dest.writeString(this.legalDate);
        dest.writeString(this.ldMerno);
        // binding is the final value; a new field can be appended after it as long as the
        // constructor appends the matching read at the same point.
        dest.writeString(this.binding);
    }

    /**
     * Leaves every String field null and every int 0.
     */
    public User() {
    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them, using readInt for userType,
     * merNature and rzCard and readString for the rest.
     */
    protected User(Parcel in) {
        this.token = in.readString();
        this.gradeShow = in.readString();
        this.identityNum = in.readString();
        this.adminName = in.readString();
        this.commissary = in.readString();
        this.agentName = in.readString();
        this.adminPass = in.readString();
        this.adminIntro = in.readString();
        this.att = in.readString();
        this.isAdmin = in.readString();
        this.belong = in.readString();
        this.addMan = in.readString();
        this.addTime = in.readString();
        this.objNo = in.readString();
        this.agentNum = in.readString();
        this.belongAgent = in.readString();
        this.showIdentitynum = in.readString();
        this.grade = in.readString();
        this.belongAgentName = in.readString();
        this.agentStatus = in.readString();
        this.linkPhone = in.readString();
        this.imgUrl = in.readString();
        this.isJpush = in.readString();
        this.id = in.readString();
        this.userName = in.readString();
        this.userType = in.readInt();
        this.userNum = in.readString();
        this.merNo = in.readString();
        this.merName = in.readString();
        this.chmerno = in.readString();
        this.merShortname = in.readString();
        this.merNature = in.readInt();
        this.merType = in.readString();
        this.accounts = in.readString();
        this.merOpenstate = in.readString();
        this.legalName = in.readString();
        this.isBindPos = in.readString();
        this.legalCer = in.readString();
        this.legalCerno = in.readString();
        this.indCategory = in.readString();
        this.indMcc = in.readString();
        this.linkMan = in.readString();
        this.userList = in.readString();
        this.fullName = in.readString();
        this.idnumber = in.readString();
        this.merStatus = in.readString();
        this.rzCard = in.readInt();
        this.screenNum = in.readString();
        this.areaAddr = in.readString();
        this.address = in.readString();
        this.legalDate = in.readString();
        this.ldMerno = in.readString();
        this.binding = in.readString();
    }

    /**
     * Overrides BaseParcelable.encode; the result is a byte array rather than a String, and it is
     * null only if the UTF-8 lookup fails.
     */
    @Override
    public byte[] encode() {
        // Keys are the field names, and the set of keys matches the fields written to the parcel,
        // including isBindPos at the same relative spot.
        JSONObject jsonObj = new JSONObject();
        try {
            // JSONObject.put removes the key when the value is null, so unset string fields are
            // left out of the output rather than written as null.
            jsonObj.put("token", this.getToken());
            jsonObj.put("gradeShow", this.getGradeShow());
            jsonObj.put("identityNum", this.getIdentityNum());
            jsonObj.put("adminName", this.getAdminName());
            jsonObj.put("commissary", this.getCommissary());
            jsonObj.put("agentName", this.getAgentName());
            jsonObj.put("adminPass", this.getAdminPass());
            jsonObj.put("adminIntro", this.getAdminIntro());
            jsonObj.put("att", this.getAtt());
            jsonObj.put("isAdmin", this.getIsAdmin());
            jsonObj.put("belong", this.getBelong());
            jsonObj.put("addMan", this.getAddMan());
            jsonObj.put("addTime", this.getAddTime());
            jsonObj.put("objNo", this.getObjNo());
            jsonObj.put("agentNum", this.getAgentNum());
            jsonObj.put("belongAgent", this.getBelongAgent());
            jsonObj.put("showIdentitynum", this.getShowIdentitynum());
            jsonObj.put("grade", this.getGrade());
            jsonObj.put("belongAgentName", this.getBelongAgentName());
            jsonObj.put("agentStatus", this.getAgentStatus());
            jsonObj.put("linkPhone", this.getLinkPhone());
            jsonObj.put("imgUrl", this.getImgUrl());
            jsonObj.put("isJpush", this.getIsJpush());
            jsonObj.put("id", this.getId());
            jsonObj.put("userName", this.getUserName());
            // Ints go through put(String, int) and are always present, as 0 when never set.
            jsonObj.put("userType", this.getUserType());
            jsonObj.put("userNum", this.getUserNum());
            jsonObj.put("merNo", this.getMerNo());
            jsonObj.put("merName", this.getMerName());
            jsonObj.put("chmerno", this.getChmerno());
            jsonObj.put("merShortname", this.getMerShortname());
            jsonObj.put("merNature", this.getMerNature());
            jsonObj.put("merType", this.getMerType());
            jsonObj.put("accounts", this.getAccounts());
            jsonObj.put("merOpenstate", this.getMerOpenstate());
            jsonObj.put("legalName", this.getLegalName());
            jsonObj.put("isBindPos", this.getIsBindPos());
            jsonObj.put("legalCer", this.getLegalCer());
            jsonObj.put("legalCerno", this.getLegalCerno());
            jsonObj.put("indCategory", this.getIndCategory());
            jsonObj.put("indMcc", this.getIndMcc());
            jsonObj.put("linkMan", this.getLinkMan());
            jsonObj.put("userList", this.getUserList());
            jsonObj.put("fullName", this.getFullName());
            jsonObj.put("idnumber", this.getIdnumber());
            jsonObj.put("merStatus", this.getMerStatus());
            jsonObj.put("rzCard", this.getRzCard());
            jsonObj.put("screenNum", this.getScreenNum());
            jsonObj.put("areaAddr", this.getAreaAddr());
            jsonObj.put("address", this.getAddress());
            jsonObj.put("legalDate", this.getLegalDate());
            jsonObj.put("ldMerno", this.getLdMerno());
            jsonObj.put("binding", this.getBinding());
        } catch (Exception e) {
            // A failure is only logged; the keys put before the failing call remain, so the method
            // still goes on to return the partial object.
            Log.e(User.class.getSimpleName(), e.getMessage());
        }
        try {
            // UTF-8 is a charset every Java platform must support, so the catch below is not
            // expected to run in practice.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only when the encoding lookup failed, in which case callers get null instead of
        // bytes.
        return null;
    }

    /**
     * The Parcelable contract requires this public static field named CREATOR; unparceling code
     * looks it up and calls createFromParcel.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            // Delegates to the protected constructor, so the read order is kept in one place.
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the Parcelable contract
            // expects for typed array reads.
            return new User[size];
        }
    };
}
