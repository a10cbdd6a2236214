/*
 * Walks from the Mine tab's settings into the delivery address and identity screens. It checks
 * both the rows the lists show and the records the server's addresses and identities stores hold.
 * The first two tests add, edit, make default and delete entries, going back to the list after
 * each form. The address test ends by opening the list in pick mode, as the order confirmation
 * starts it, and reading the chosen address from the result. The third test checks the forms'
 * refusals. Screens are opened in turn with MineUi's open, and server answers are awaited with
 * Mall.idleUntil.
 */
package com.app.nightmall.module.mine;

import static com.app.nightmall.module.mine.MineUi.*;
import static com.app.nightmall.support.Ui.layout;
import static com.app.nightmall.support.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.app.nightmall.R;
import com.app.nightmall.support.Mall;
import com.app.nightmall.support.Session;
import com.app.nightmall.support.Settle;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Delivery addresses and identities, from the Mine tab's settings. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    @Rule
    public final Settle settle = new Settle();


    @Test
    public void userAddsEditsDefaultsDeletesAndPicksAddresses() throws Exception {
        String me = Session.newUser();
        // A seeded address that is not default ('0') and has id "m" plus the member id, so the
        // pick at the end can recognise it.
        Mall.add("addresses", "{id:'m" + me + "',memberId:'" + me + "',name:'李四',mobile:'13900000000',idCard:'',provinceAreaCode:'330000',"
                + "provinceAreaName:'浙江省',cityAreaCode:'330100',cityAreaName:'杭州市',districtAreaCode:'330106',"
                + "districtAreaName:'西湖区',address:'文三路2号',defaultFlag:'0',memberIdCardInfoDTO:{}}");
        mineTab().findViewById(R.id.iv_setting).performClick();
        open(SettingActivity.class).get().findViewById(R.id.ll_address).performClick();
        DeliveryAddressActivity list = open(DeliveryAddressActivity.class).get();
        ListView rows = list.findViewById(R.id.lv_address);
        // The list loads from the server, so the wait is for the one seeded row.
        Mall.idleUntil("the address", () -> rows.getAdapter().getCount() == 1);

        list.findViewById(R.id.tv_add_address).performClick();
        ActivityController<AddAddressActivity> adding = open(AddAddressActivity.class);
        AddAddressActivity add = adding.get();
        type(add, R.id.et_user_name, "张三");
        type(add, R.id.et_user_phone, "13912345678");
        type(add, R.id.tv_address_detail, "中山路1号");
        add.findViewById(R.id.tv_address).performClick(); // the area picker, on its first choices
        // Committing the picker on its first choices gives Guangdong, Guangzhou, Yuexiu, whose
        // district code 440104 is checked on the saved record.
        dialog(R.id.tv_address_view_commit).findViewById(R.id.tv_address_view_commit).performClick();
        assertEquals("广东省广州市越秀区", text(add, R.id.tv_address));
        add.findViewById(R.id.iv_idcard_face).performClick();
        pickPicture(add);
        // The side is done only when its mark shows and the picture view holds a bitmap, so the
        // upload has to come back before the emblem side is picked.
        Mall.idleUntil("the face side, the uploaded photo shown back", () -> add.findViewById(R.id.iv_idcard_face_sy).getVisibility() == View.VISIBLE
                && ((ImageView) add.findViewById(R.id.iv_idcard_face)).getDrawable() instanceof BitmapDrawable);
        add.findViewById(R.id.iv_idcard_font).performClick();
        pickPicture(add);
        Mall.idleUntil("the emblem side", () -> add.findViewById(R.id.iv_idcard_font_sy).getVisibility() == View.VISIBLE);
        // Switched on, so the new address becomes the default and the seeded one loses it.
        add.findViewById(R.id.sw_defualt).performClick();
        add.findViewById(R.id.tv_save).performClick();
        Mall.idleUntil("the address saved", add::isFinishing);
        assertEquals("添加成功", toast());
        back(list, adding);
        Mall.idleUntil("two addresses", () -> rows.getAdapter().getCount() == 2);
        // Index 1 is the new address, stored after the seeded one.
        JSONObject saved = Mall.stored("addresses", me).getJSONObject(1);
        assertEquals("440104", saved.getString("districtAreaCode"));
        assertFalse("the uploaded picture's address", saved.getJSONObject("memberIdCardInfoDTO").getString("imageUrlBack").isEmpty());
        assertTrue("the new default", isDefault(rows, 1));
        assertFalse(isDefault(rows, 0));

        // The edit icon of row 1 opens the form filled with that address, as checked next.
        row(rows, 1).findViewById(R.id.iv_editer).performClick();
        ActivityController<AddAddressActivity> editing = open(AddAddressActivity.class);
        shows("the address to edit", editing.get().findViewById(R.id.et_user_name), "张三");
        type(editing.get(), R.id.et_user_name, "张三丰");
        editing.get().findViewById(R.id.tv_save).performClick();
        Mall.idleUntil("the edit saved", editing.get()::isFinishing);
        back(list, editing);
        Mall.idleUntil("the new name", () -> rows.getAdapter().getCount() == 2 && "收货人：张三丰".equals(text(row(rows, 1), R.id.tv_user_name)));

        swipeMenu(rows, 0, 0); // 默认
        // Making row 0 default takes the mark off row 1, so both are checked.
        Mall.idleUntil("李四 the default", () -> isDefault(rows, 0)
                && !isDefault(rows, 1));
        // Menu item 1 deletes, but only after the confirm dialog is accepted.
        swipeMenu(rows, 1, 1); // 删除, confirmed
        dialog(R.id.tv_confirm).findViewById(R.id.tv_confirm).performClick();
        Mall.idleUntil("one address left", () -> rows.getAdapter().getCount() == 1);
        assertEquals(1, Mall.stored("addresses", me).length());

        // The order confirmation lets the user pick one ({flag "1"}, as OrderConfirmActivity starts it).
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), DeliveryAddressActivity.class).putExtra("flag", "1");
        // flag "1" puts the list in pick mode, where a row tap returns the address instead of
        // editing it.
        DeliveryAddressActivity picking = Robolectric.buildActivity(DeliveryAddressActivity.class, pick).setup().get();
        ListView choices = picking.findViewById(R.id.lv_address);
        Mall.idleUntil("the choices", () -> choices.getAdapter().getCount() == 1);
        row(choices, 0).findViewById(R.id.ll_address).performClick();
        assertTrue(picking.isFinishing());
        // Pick mode finishes with result code 2 and the chosen address in the extras.
        assertEquals(2, shadowOf(picking).getResultCode());
        Intent chosen = shadowOf(picking).getResultIntent();
        assertEquals("m" + me, chosen.getStringExtra("addressId"));
        assertEquals("李四", chosen.getStringExtra("name"));
        // The detail joins province, city, district and street with spaces after the label.
        assertEquals("收货地址：浙江省 杭州市 西湖区 文三路2号", chosen.getStringExtra("addressDetail"));
    }

    private static View row(ListView rows, int pos) {
        // getChildAt counts only laid-out rows, so pos matches the adapter position while the
        // short lists here all fit on screen.
        return layout(rows).getChildAt(pos);
    }

    private static boolean isDefault(ListView rows, int pos) {
        // A row counts as default when its default mark is visible.
        return row(rows, pos).findViewById(R.id.iv_default_flag).getVisibility() == View.VISIBLE;
    }

    @Test
    public void userAddsEditsDefaultsAndDeletesIdentities() throws Exception {
        String me = Session.newUser();
        mineTab().findViewById(R.id.iv_setting).performClick();
        open(SettingActivity.class).get().findViewById(R.id.ll_real_name).performClick();
        IdentityVerificationActivity list = open(IdentityVerificationActivity.class).get();
        ListView rows = list.findViewById(R.id.lv_real);

        list.findViewById(R.id.tv_add_real).performClick();
        ActivityController<AddIdentityInfoActivity> adding = open(AddIdentityInfoActivity.class);
        Activity add = adding.get();
        type(add, R.id.et_name, "王小明");
        type(add, R.id.et_Id, "110101199003071234");
        add.findViewById(R.id.tv_save).performClick();
        Mall.idleUntil("the identity saved", add::isFinishing);
        back(list, adding);
        Mall.idleUntil("one identity", () -> rows.getAdapter().getCount() == 1);
        // The number is masked to its first and last four digits. The 18 characters
        // 110101199003071234 show as 1101, ten asterisks, then 1234.
        assertEquals("1101**********1234", text(row(rows, 0), R.id.tv_identiry_num));
        // The first identity becomes the default without being asked.
        assertTrue("the first is the default", isDefault(rows, 0));

        list.findViewById(R.id.tv_add_real).performClick();
        adding = open(AddIdentityInfoActivity.class);
        type(adding.get(), R.id.et_name, "李雷");
        // The ID ends in a lower-case x, to check below how it comes back.
        type(adding.get(), R.id.et_Id, "32010219880505678x");
        adding.get().findViewById(R.id.tv_save).performClick();
        Mall.idleUntil("the second saved", adding.get()::isFinishing);
        back(list, adding);
        Mall.idleUntil("two identities", () -> rows.getAdapter().getCount() == 2);
        assertFalse(isDefault(rows, 1));

        // Identities are edited by tapping the row itself, not an icon as with addresses.
        rows.performItemClick(row(rows, 1), 1, 0);
        ActivityController<AddIdentityInfoActivity> editing = open(AddIdentityInfoActivity.class);
        // The lower-case check letter comes back upper-cased in the edit form.
        assertEquals("32010219880505678X", text(editing.get(), R.id.et_Id));
        type(editing.get(), R.id.et_name, "李雷雷");
        editing.get().findViewById(R.id.tv_save).performClick();
        Mall.idleUntil("the edit saved", editing.get()::isFinishing);
        assertEquals("修改成功", toast());
        back(list, editing);
        Mall.idleUntil("the new name", () -> rows.getAdapter().getCount() == 2 && "李雷雷".equals(text(row(rows, 1), R.id.tv_name)));

        swipeMenu(rows, 1, 0); // 默认
        Mall.idleUntil("李雷雷 the default", () -> rows.getAdapter().getCount() == 2 && isDefault(rows, 1)
                && !isDefault(rows, 0));
        // Deleting an identity needs no confirm dialog, unlike an address.
        swipeMenu(rows, 0, 1); // 删除
        Mall.idleUntil("one left", () -> rows.getAdapter().getCount() == 1);
        // The remaining record on the server is the edited, defaulted one.
        assertEquals("李雷雷", Mall.stored("identities", me).getJSONObject(0).getString("realName"));
    }

    /** The address form wants a name, a phone and the ID card's pictures; the identity form an ID number the server takes. */
    @Test
    public void addressAndIdentityFormsRefuseMissingOrWrongFields() {
        Session.newUser();
        AddAddressActivity address = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        // Each save tap stops at the first missing field with its toast: name, then phone, then
        // the ID card's face picture.
        address.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入收货人姓名", toast());
        type(address, R.id.et_user_name, "张三");
        address.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入收货人手机号", toast());
        type(address, R.id.et_user_phone, "13912345678");
        type(address, R.id.tv_address_detail, "中山路1号");
        address.findViewById(R.id.tv_save).performClick();
        assertEquals("请上传身份证头像面", toast());
        // Refused saves leave the form open.
        assertFalse(address.isFinishing());

        AddIdentityInfoActivity identity = Robolectric.buildActivity(AddIdentityInfoActivity.class).setup().get();
        identity.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入身份证号", toast());
        type(identity, R.id.et_name, "王小明");
        // A 14-digit number passes the form's own check and is refused only by the server, whose
        // message arrives asynchronously.
        type(identity, R.id.et_Id, "11010119900307");
        identity.findViewById(R.id.tv_save).performClick();
        Mall.idleUntil("the server's refusal", () -> "请输入正确的姓名和身份证号".equals(toast()));
        assertFalse(identity.isFinishing());
    }
}
