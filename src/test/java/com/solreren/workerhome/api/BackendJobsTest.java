/*
 * Drives the app's controllers against the local backend that TestBackend starts, covering code
 * login, a refused code, adding an address and looking up service orders. Each authenticated test
 * first logs in through TestBackend.login and builds the signature the controllers send from the
 * user id and token with RsaUtil.encryptString. It then chains calls through TestBackend.await, so
 * each reply is in hand before the next call uses it. Each test uses its own mobile number.
 */
package com.solreren.workerhome.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solreren.workerhome.TestBackend;
import com.solreren.workerhome.entity.UserAddressEntity;
import com.solreren.workerhome.entity.UserEntity;
import com.solreren.workerhome.entity.UserOrderEntity;
import com.solreren.workerhome.entity.SetServiceOrderEntity;
import com.solreren.workerhome.util.RsaUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The jobs the app's calls rest on, against the backend's stand-in, through the app's controllers. */
@RunWith(RobolectricTestRunner.class)
public class BackendJobsTest {

    @Test
    public void codeLoginRegistersOnceAndLogsInAfter() throws Exception {
        // The same mobile logs in twice: the second login must return the account the first one
        // made, not a new one.
        UserEntity first = TestBackend.login("13900000011");
        UserEntity again = TestBackend.login("13900000011");

        // The user id the server assigns is ten characters long.
        assertEquals(10, first.userID.length());
        assertEquals("13900000011", first.userInfo.mobile);
        assertEquals(first.userID, again.userID);
        // An equal token shows the second login reused the stored account's token instead of
        // issuing a new one.
        assertEquals(first.userInfo.token, again.userInfo.token);
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        String url = TestBackend.url();
        LoginController login = new LoginController();
        TestBackend.await(callback -> login.requestValidCode(url, "13900000012", null, "FsGetValidCode", callback));
        // Picks a code that always differs from the one the server issued: 4321 if the issued code
        // is 1234, otherwise 1234.
        String wrong = TestBackend.code("13900000012").equals("1234") ? "4321" : "1234";

        UserEntity reply = (UserEntity) TestBackend.await(callback -> login.register(url, "13900000012", wrong,
                null, null, "1", "device", "FsRegist", callback));

        assertFalse(reply.success);
        // The reply must carry the backend's exact error text for a bad code, not just a failure
        // flag.
        assertEquals("验证码错误", reply.getErrorMsg());
    }

    @Test
    public void addedAddressIsListedAsTheDefault() throws Exception {
        UserEntity user = TestBackend.login("13900000015");
        String url = TestBackend.url();
        // Authenticated calls carry the user id encrypted with the login token as their signature.
        String sign = RsaUtil.encryptString(user.userID, user.userInfo.token);
        HarvestController addresses = new HarvestController();

        UserAddressEntity added = (UserAddressEntity) TestBackend.await(callback -> addresses.addAddress(url, "张三",
                "13900000015", "深圳市", "南山区", "科技园1号", "广东省", "粤海街道", "0", user.userID, sign,
                "FsAddUserAddress", callback));
        // This call, made with an empty address id and the FsGetUserAddress service id, is the one
        // whose reply carries the user's address list.
        UserAddressEntity listed = (UserAddressEntity) TestBackend.await(callback -> addresses.setDefaultAddress(url,
                "", user.userID, sign, "FsGetUserAddress", callback));

        assertTrue(added.getErrorMsg(), added.success);
        assertEquals(1, listed.outDTO.addressList.size());
        assertEquals("科技园1号", listed.outDTO.addressList.get(0).addressInfo);
        // The only address on the list is reported with isDefault set to "1".
        assertEquals("1", listed.outDTO.addressList.get(0).isDefault);
    }

    @Test
    public void serviceOrderIsFoundByNumberAndByStatus() throws Exception {
        UserEntity user = TestBackend.login("13900000016");
        String url = TestBackend.url();
        String sign = RsaUtil.encryptString(user.userID, user.userInfo.token);
        List<String> pictures = new ArrayList<>();
        // This URL must come back unchanged as the first attachment of the order.
        pictures.add("http://oss.localhost:18080/user-orderpic/1.png");

        SetServiceOrderEntity created = (SetServiceOrderEntity) TestBackend.await(callback -> new OrderController()
                .setServiceOrder(url, user.userID, sign, "101", "不制冷", "", "13900000016", "张三",
                        "2030-01-01 10:00", pictures, null, "FsSetServiceOrder", callback));
        // The order number returned on creation is the key for the detail lookup below.
        String orderNo = created.outDTO.orderNo;
        UserOrderEntity found = (UserOrderEntity) TestBackend.await(callback -> new OrderInfoApi()
                .queryOrderDetail(url, user.userID, sign, orderNo, "FsGetOrderInfo", callback));
        UserOrderEntity open = (UserOrderEntity) TestBackend.await(callback -> new OrderController()
                .listOrdersByStatus(url, sign, user.userID, "1", "FsGetUserOrderByStatus", callback));
        UserOrderEntity paid = (UserOrderEntity) TestBackend.await(callback -> new OrderController()
                .listOrdersByStatus(url, sign, user.userID, "3", "FsGetUserOrderByStatus", callback));

        assertEquals(20, orderNo.length());
        // The category id sent at creation comes back resolved to its name in the order details.
        assertEquals("空调维修", found.outDTO.orderInfo.categoryName);
        assertEquals(pictures.get(0), found.outDTO.orderInfo.comInfo.get(0).fileUrl);
        // The new order is listed first under status "1", and the status "3" list for this user
        // stays empty.
        assertEquals(orderNo, open.outDTO.orderList.get(0).orderNo);
        assertTrue(paid.outDTO.orderList.isEmpty());
    }
}
