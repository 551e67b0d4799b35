/*
 * Keeps user profile fields, a default address, first-run flags, a token and URLs in one private
 * SharedPreferences file named after the package, behind a lazily created singleton. Each write
 * goes through one shared Editor and commits synchronously. The static currentUser is the
 * in-memory profile: saveUser() writes it out, loadUser() fills it from storage, and clearUser()
 * wipes the whole file and replaces it with a fresh entity. Missing keys read as empty strings or
 * 0, except the first-start and first-login flags, which read as true.
 */
package com.solreren.workerhome.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.solreren.workerhome.MainApplication;
import com.solreren.workerhome.entity.UserAddressEntity;
import com.solreren.workerhome.entity.UserEntity;
import com.solreren.workerhome.util.DeviceInfo;
import com.solreren.workerhome.util.LogUtil;
import com.solreren.workerhome.util.StringUtil;

public class PrefsHelper {

    private final SharedPreferences prefs;
    /**
     * Created once and reused by every method, so any uncommitted put would be applied by
     * whichever method commits next.
     */
    private final SharedPreferences.Editor editor;
    private static PrefsHelper instance;
    /**
     * Computed when the class loads, so the file name stays fixed for the life of the process.
     */
    private static final String prefsName = DeviceInfo.getPackageName();
    /**
     * Shared by all callers. loadUser() changes this object in place, so references held elsewhere
     * see the update. clearUser() swaps in a new object, so older references keep the old values.
     */
    public static UserEntity currentUser = new UserEntity();

    private PrefsHelper(Context context) {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * The first call builds the instance from MainApplication.getAppContext() under the class
     * lock. Later calls return it without locking.
     */
    public static PrefsHelper getInstance() {
        if (instance == null) {
            synchronized (PrefsHelper.class) {
                if (instance == null) {
                    instance = new PrefsHelper(MainApplication.getAppContext());
                }
            }
        }

        return instance;
    }

    /**
     * 获取string
     * */
    public String getString(String key) {
        // An absent key yields "" rather than null.
        return prefs.getString(key, "");
    }

    /*
    * 保存默认联系地址*/
    public void saveDefaultAddress(UserAddressEntity defaultAddress) {
        // A null address writes nothing and only logs, so any default saved earlier stays in
        // place.
        if(defaultAddress != null) {
            editor.putString("defaultAddress_addressProvince", defaultAddress.addressProvince)
                    .putString("defaultAddress_addressCity", defaultAddress.addressCity)
                    .putString("defaultAddress_addressDistrict", defaultAddress.addressDistrict)
                    .putString("defaultAddress_addressStreet", defaultAddress.addressStreet)
                    .putString("defaultAddress_addressInfo", defaultAddress.addressInfo)
                    .putString("defaultAddress_userName", defaultAddress.userName)
                    .putString("defaultAddress_userTel", defaultAddress.userTel)
                    .putInt("defaultAddress_id", defaultAddress.id)
                    .putString("defaultAddress_isDefault", defaultAddress.isDefault).commit();
        } else {
            LogUtil.logDebug("setDefaultUserAddress","用户没有默认地址");
        }
    }


    /*
   * 获取默认收货地址
   * */
    public UserAddressEntity getDefaultAddress() {
        UserAddressEntity address = null;

        String isDefault = prefs.getString("defaultAddress_isDefault", "0");
        // Presence hangs on the isDefault key: a missing key reads as "0" and gives null. Any
        // other value, e.g. "1", builds the full address from the prefixed keys.
        if (!isDefault.equals("0")) {
            address = new UserAddressEntity();
            address.addressProvince = prefs.getString("defaultAddress_addressProvince", "");
            address.addressCity = prefs.getString("defaultAddress_addressCity", "");
            address.addressDistrict = prefs.getString("defaultAddress_addressDistrict", "");
            address.addressStreet = prefs.getString("defaultAddress_addressStreet", "");
            address.addressInfo = prefs.getString("defaultAddress_addressInfo", "");
            address.userName = prefs.getString("defaultAddress_userName", "");
            address.userTel = prefs.getString("defaultAddress_userTel", "");
            address.isDefault = prefs.getString("defaultAddress_isDefault", "0");
            // Read as an int, with 0 when absent.
            address.id = prefs.getInt("defaultAddress_id", 0);
            if (address.isDefault.equals("0")) {
                address = null;
            }
        }
        return address;
    }
    /**
     * 保存string
     * */
    public void setString(String key, String value) {
        editor.putString(key, value).commit();
    }
    /**
     * 设置int
     * */
    public void setInt(String key, Integer value) {
        // value is unboxed for putInt, so passing null throws a NullPointerException.
        editor.putInt(key, value).commit();
    }
    /**
     * 获取int
     * */
    public Integer getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public void setFirstStartApp(boolean isFirst) {
        editor.putBoolean("first_start_app", isFirst).commit();
    }

    public boolean isFirstStartApp() {
        // Defaults to true, so a fresh install, or one after clearUser(), counts as a first start
        // until setFirstStartApp(false) is called.
        return prefs.getBoolean("first_start_app", true);
    }

    public void setFirstLoginApp(boolean isFirst) {
        editor.putBoolean("first_login_app", isFirst).commit();
    }

    public boolean isFirstLoginApp() {
        return prefs.getBoolean("first_login_app", true);
    }
    /**
     * 获取token
     * */
    public String getToken() {
        // Uses the same "token" key that saveUser() writes, so saveUser() replaces a token set
        // through setToken() with currentUser.token.
        return prefs.getString("token", "");
    }

    /**
     * 提供接口设置token
     * */
    public void setToken(String token) {
        editor.putString("token", token).commit();
    }
    /**
     * 获取密码
     * */
    public String getPassword() {
        return prefs.getString("pwd", "");
    }
    public void setNewVersionUrl(String url) {
        // The getter reads this exact key string, so the two must change together.
        editor.putString("new_verison_url",url).commit();
    }
    public void setLocalUrl(String url) {
        editor.putString("local_url",url).commit();
    }
    public String getNewVersionUrl() {
        return prefs.getString("new_verison_url","");
    }
    public String getLocalUrl() {
        return prefs.getString("local_url","");
    }

    /**
     * 保存用户信息到本地
     * */
    public void saveUser() {
        // Writes six profile fields plus the token from currentUser. userID is not written here;
        // it comes only from setUserId().
        editor.putString("gender", currentUser.gender)
                .putString("mail", currentUser.mail)
                .putString("nickname", currentUser.nickname)
                .putString("givenName", currentUser.givenName)
                .putString("surname", currentUser.surname)
                .putString("userHdpic", currentUser.userHdpic)
                .putString("token", currentUser.token);

        // Chooses addrInfo in order: the address's own addressInfo if it is not blank, else the
        // first addressList entry's addressInfo, else "". A null userAddress also gives "".
        if(currentUser.userAddress != null) {
            if(StringUtil.isNotBlank(currentUser.userAddress.addressInfo)) {
                editor.putString("addrInfo", currentUser.userAddress.addressInfo);
            } else if(currentUser.userAddress.addressList != null && currentUser.userAddress.addressList.size() > 0) {
                editor.putString("addrInfo", currentUser.userAddress.addressList.get(0).addressInfo);
            } else {
                editor.putString("addrInfo", "");
            }
        } else {
            editor.putString("addrInfo", "");
        }

        // Stores the first list entry's id as text, e.g. id 42 becomes "42", or "" when there is
        // no address or the list is empty. addrInfo can come from userAddress itself while addrId
        // comes from the head of the list.
        editor.putString("addrId", currentUser.userAddress != null && currentUser.userAddress.addressList != null && currentUser.userAddress.addressList.size() > 0 ? String.valueOf(currentUser.userAddress.addressList.get(0).id) : "");

        // One commit applies all of the puts above together.
        editor.commit();
    }
    /**
     * 保存用户手机号*/
    public void setUserPhone(String phone) {
        editor.putString("user_phone", phone).commit();
    }
    public String getReferCode() {
        return prefs.getString("loc_referCode","");
    }
    /**
     * 获取用户手机号*/
    public String getUserPhone() {
        return prefs.getString("user_phone", "");
    }
    /**
     * 清除所有本地数据并重置当前用户
     * */
    public void clearUser() {
        // Removes every key in the file, not only the user fields. The default address, URLs,
        // first-run flags and phone number are reset too.
        editor.clear();
        editor.commit();
        // Replaces the shared profile so no old field values remain in memory.
        currentUser = new UserEntity();
    }

    /**
     * 用户ID
     * */
    public String getUserId() {
        // When no id is stored this returns the fixed fallback string, while loadUser() puts ""
        // into userID for the same case.
        return prefs.getString("userID", "9999999999");
    }
    /*
     * 从本地读取用户信息*/
    public UserEntity loadUser() {
        // Overwrites each listed field on the shared object, using "" for any missing key.
        currentUser.gender = prefs.getString("gender", "");
        currentUser.mail = prefs.getString("mail", "");
        currentUser.nickname = prefs.getString("nickname", "");
        currentUser.givenName = prefs.getString("givenName", "");
        currentUser.addrInfo = prefs.getString("addrInfo", "");
        currentUser.addrId = prefs.getString("addrId", "");
        currentUser.surname = prefs.getString( "surname", "");
        currentUser.userHdpic = prefs.getString("userHdpic", "");
        currentUser.userID = prefs.getString("userID", "");
        currentUser.token = prefs.getString("token", "");

        return currentUser;
    }
    /*
 * 设置联系人地址*/
    public void setAddrInfo(String addrInfo) {
        editor.putString("addrInfo", addrInfo).commit();
    }
    /*
 * 获取联系人地址*/
    public String getAddrInfo() {
        return prefs.getString("addrInfo", "");
    }

    public void setUserId(String userID) {
        editor.putString("userID", userID);
        editor.commit();
    }
    public void setMail(String mail) {
        editor.putString("mail", mail).commit();
    }



    public void setUserHdpic(String userHdpic) {
        editor.putString("userHdpic", userHdpic).commit();
    }



    public void setNickname(String nickname) {
        editor.putString("nickname", nickname).commit();
    }

    public void setGender(String gender) {
        editor.putString("gender", gender).commit();
    }

    public void setSurname(String surname) {
        editor.putString("surname", surname).commit();
    }

    public void setGivenName(String givenName) {
        editor.putString("givenName", givenName).commit();
    }
    public void setNetpictureUrl(String url) {
        editor.putString("netpicture_url", url).commit();
    }

    public String getNetpictureUrl() {
        return prefs.getString("netpicture_url", "");
    }

}
