/*
 * Loads a three-level region tree (province, city, area) from an assets JSON file on a background
 * thread into parallel name and id lists. It then uses those lists to preselect the region picker
 * and to turn the chosen "province-city-area" text back into ids when an address is saved.
 * initJson starts the loader once, and showSelectAddressDialog and saveAddress call awaitJson to
 * join that thread before reading the lists. saveAddress checks the fields in order, then either
 * hands the ids back to the calling activity through setResult or sends them to the server and
 * posts a UserInfoEvent when the server replies with success.
 */
package com.zaldavik.doctorfamily.model;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.address.GetJsonDataUtil;
import com.zaldavik.doctorfamily.address.JsonBean;
import com.zaldavik.doctorfamily.eventbus.UserInfoEvent;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.ui.DrawLeft.ReceivingaddressActivity;
import com.zaldavik.doctorfamily.utils.AddressSelectDialog;
import com.zaldavik.doctorfamily.utils.DefultEdittextDialog;
import com.zaldavik.doctorfamily.utils.LogUtil;
import com.zaldavik.doctorfamily.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

public class ReceivingaddressActivityModelImpl implements ReceivingaddressActivityModel {
    /**
     * Set once by initJson; while it is null, awaitJson returns at once and the lists stay empty.
     */
    private Thread thread;
    private HttpSubscriber mHttpSubscriber;
    /**
     * Provinces, replaced as a whole by initJsonData; each index here lines up with the outer
     * index of the four lists below.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    /**
     * City names indexed [province][city].
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Area names indexed [province][city][area]; a city without areas holds one "" entry.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * City ids, the same shape as options2Items, so the indexes found by name give the matching
     * id.
     */
    private ArrayList<ArrayList<String>> options2ItemsId = new ArrayList<>();
    /**
     * Area ids, the same shape as options3Items.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3ItemsId = new ArrayList<>();

    @Override
    public void initJson(ReceivingaddressActivity receivingaddressActivity) {
        // The null check means the load starts only once per instance, and later calls do nothing
        // even after the thread has finished.
        if (thread == null) {
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    initJsonData(receivingaddressActivity);
                }
            });
            thread.start();
        }
    }

    @Override
    public void showSelectAddressDialog(ReceivingaddressActivity receivingaddressActivity, TextView tvTheareainwhichitislocated) {
        // Blocks the caller until the loader thread ends, so the lookup below never reads
        // half-built lists; join returns at once if the thread has already finished.
        awaitJson();
        // The placeholder text means no region has been chosen yet, so the else branch opens the
        // picker at its default positions.
        if (!tvTheareainwhichitislocated.getText().toString().equals(receivingaddressActivity.getString(R.string.Clicktoperfect))) {
            int stpostion = 0;
            int scpostion = 0;
            int sapostion = 0;
            // The -1 limit keeps trailing empty parts: "P-C-" gives ["P","C",""], so the "" area
            // entry of a city without areas can still match, and strings[2] exists.
            String[] strings = tvTheareainwhichitislocated.getText().toString().split("-", -1);
            // Each level stays at 0 when no name matches, and on a duplicate name the last match
            // wins; for example, with X at province 3, Y at city 1 of it and Z not found, the
            // result is (3,1,0).
            for (int a = 0; a < options1Items.size(); a++) {
                if (strings[0].equals(options1Items.get(a).getName())) {
                    stpostion = a;
                    for (int b = 0; b < options2Items.get(a).size(); b++) {
                        if (strings[1].equals(options2Items.get(a).get(b))) {
                            scpostion = b;
                            for (int c = 0; c < options3Items.get(a).get(b).size(); c++) {
                                if (strings[2].equals(options3Items.get(a).get(b).get(c))) {
                                    sapostion = c;
                                }
                            }
                        }
                    }
                }
            }
            // The dialog gets both the name and id lists plus the target view, and the three
            // indexes found above preselect its wheels.
            AddressSelectDialog.Builder addressDialog = new AddressSelectDialog.Builder(receivingaddressActivity)
                    .setPicker(options1Items, options2Items, options3Items, options2ItemsId, options3ItemsId, tvTheareainwhichitislocated)
                    .setPickerPosition(stpostion, scpostion, sapostion);
            addressDialog.show();
            LogUtil.e(options1Items.get(stpostion).getName() + "=" + options2Items.get(stpostion).get(scpostion) + "=" + options3Items.get(stpostion).get(scpostion).get(sapostion));
        } else {
            AddressSelectDialog.Builder addressDialog = new AddressSelectDialog.Builder(receivingaddressActivity)
                    .setPicker(options1Items, options2Items, options3Items, options2ItemsId, options3ItemsId, tvTheareainwhichitislocated);
            addressDialog.show();
        }

    }

    @Override
    public void showEditDialog(ReceivingaddressActivity receivingaddressActivity, String type, TextView tvConsignee, TextView tvContactnumber) {
        // The literal "Consignee" edits the name; any other type edits the contact number.
        if (type.equals("Consignee")) {
            DefultEdittextDialog.Builder mBuilder = new DefultEdittextDialog.Builder(receivingaddressActivity)
                    .setTitle(receivingaddressActivity.getString(R.string.name))
                    .setLeftButton(receivingaddressActivity.getString(R.string.complete))
                    .setRightButton(receivingaddressActivity.getString(R.string.cancel))
                    .setType("Consignee")
                    .setEdittextbody(tvConsignee.getText().toString())
                    .TextView(tvConsignee)
                    .setHint(receivingaddressActivity.getString(R.string.Pleaseenterthename));
            mBuilder.show();
        } else {
            DefultEdittextDialog.Builder mBuilder = new DefultEdittextDialog.Builder(receivingaddressActivity)
                    .setTitle(receivingaddressActivity.getString(R.string.Contactnumber))
                    .setLeftButton(receivingaddressActivity.getString(R.string.complete))
                    .setRightButton(receivingaddressActivity.getString(R.string.cancel))
                    .setType("Contactnumber")
                    .setEdittextbody(tvContactnumber.getText().toString())
                    .TextView(tvContactnumber)
                    .setHint(receivingaddressActivity.getString(R.string.Pleaseenterthecontactphone));
            mBuilder.show();
        }

    }

    @Override
    public void saveAddress(ReceivingaddressActivity receivingaddressActivity, TextView tvConsignee, TextView tvContactnumber, TextView tvTheareainwhichitislocated, String editDetailedaddress, String userId, boolean is_oder) {
        // The index lookup below reads the region lists, so the load has to be finished first.
        awaitJson();
        int stpostion = 0;
        int scpostion = 0;
        int sapostion = 0;
        // Only ordinary spaces are removed before the empty test, so a detail made only of spaces
        // is rejected.
        if (editDetailedaddress.replace(" ", "").isEmpty()) {
            ToastUtils.showToast(receivingaddressActivity.getString(R.string.Pleasefillinthedetailedaddress));
            return;
        }
        // The checks run in this order, and the first one that fails shows its toast and returns,
        // so the user sees one message at a time.
        if (tvConsignee.getText().toString().equals(receivingaddressActivity.getString(R.string.Clicktoperfect))) {
            ToastUtils.showToast(receivingaddressActivity.getString(R.string.Pleasefillinthecontact));
            return;
        }
        if (tvContactnumber.getText().toString().equals(receivingaddressActivity.getString(R.string.Clicktoperfect))) {
            ToastUtils.showToast(receivingaddressActivity.getString(R.string.Pleasefillinthecontactphone));
            return;
        }
        // A region text without "-" still holds the placeholder, so nothing has been picked.
        if (!tvTheareainwhichitislocated.getText().toString().contains("-")) {
            ToastUtils.showToast(receivingaddressActivity.getString(R.string.Pleasechoosetheareainwhichyouarein));
            return;
        }
        // This is the same name-to-index search as in showSelectAddressDialog; any level left
        // unmatched keeps index 0, and the ids at that index are used.
        String[] strings = tvTheareainwhichitislocated.getText().toString().split("-", -1);
        for (int a = 0; a < options1Items.size(); a++) {
            if (strings[0].equals(options1Items.get(a).getName())) {
                stpostion = a;
                for (int b = 0; b < options2Items.get(a).size(); b++) {
                    if (strings[1].equals(options2Items.get(a).get(b))) {
                        scpostion = b;
                        for (int c = 0; c < options3Items.get(a).get(b).size(); c++) {
                            if (strings[2].equals(options3Items.get(a).get(b).get(c))) {
                                sapostion = c;
                            }
                        }
                    }
                }
            }
        }
        // When is_oder is false, the address and region ids go straight back to the calling
        // activity with no network request; otherwise the address is saved on the server first.
        if (is_oder == false) {
            Intent intent = new Intent();
            // The combined address is the region text plus the detail, for example "P-C-A" and
            // "No. 5" give "P-C-A-No. 5".
            intent.putExtra("address", tvTheareainwhichitislocated.getText().toString() + "-" + editDetailedaddress);
            intent.putExtra("provice", options1Items.get(stpostion).getId());
            intent.putExtra("city", options2ItemsId.get(stpostion).get(scpostion));
            intent.putExtra("area", options3ItemsId.get(stpostion).get(scpostion).get(sapostion));
            intent.putExtra("detailedaddress", editDetailedaddress);
            receivingaddressActivity.setResult(Activity.RESULT_OK, intent);
            receivingaddressActivity.finish();
        } else {

            // onError is empty, so on failure the screen stays open and no toast is shown.
            mHttpSubscriber = new HttpSubscriber<>(new OnResultCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    UserInfoEvent userInfoEvent = new UserInfoEvent();
                    userInfoEvent.setType("address");
                    userInfoEvent.setAddress(tvTheareainwhichitislocated.getText().toString() + "-" + editDetailedaddress);
                    // Subscribers on the default EventBus receive the new address under the type
                    // "address".
                    EventBus.getDefault().post(userInfoEvent);
                    ToastUtils.showToast(receivingaddressActivity.getString(R.string.saveSuccess));
                    Intent intent = new Intent();
                    intent.putExtra("address", tvTheareainwhichitislocated.getText().toString() + "-" + editDetailedaddress);
                    // Unlike the is_oder false branch, this result carries only the combined
                    // address, not the ids.
                    receivingaddressActivity.setResult(Activity.RESULT_OK, intent);
                    receivingaddressActivity.finish();
                }

                @Override
                public void onError(int code, String message) {

                }
            });
            // Sends the user id, consignee, province, city and area ids found above, the phone
            // number and the detail address.
            HttpManager.getInstance().useraddress(mHttpSubscriber, userId, tvConsignee.getText().toString(), options1Items.get(stpostion).getId(), options2ItemsId.get(stpostion).get(scpostion), options3ItemsId.get(stpostion).get(scpostion).get(sapostion),
                    tvContactnumber.getText().toString(), editDetailedaddress, "1");

        }

    }

    /**
     * Waits for the loader thread; if the wait is interrupted, it restores the interrupt flag and
     * returns, and the lists may not be complete yet.
     */
    private void awaitJson() {
        if (thread != null) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Runs on the loader thread and fills the four nested lists province by province, keeping
     * names and ids at matching indexes.
     */
    private void initJsonData(ReceivingaddressActivity receivingaddressActivity) {
        GetJsonDataUtil mGetJsonDataUtil = new GetJsonDataUtil();
        String JsonData = mGetJsonDataUtil.getJson(receivingaddressActivity, "address.json");//获取assets目录下的json文件数据
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体
        // The province list is replaced as a whole, while the other lists are appended to;
        // initJson's once-only thread keeps them from being filled twice.
        options1Items = jsonBean;
        for (int a = 0; a < jsonBean.size(); a++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            ArrayList<String> CityListId = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaListId = new ArrayList<>();//该省的所有地区列表（第三极）
            for (int b = 0; b < jsonBean.get(a).getCity().size(); b++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(a).getCity().get(b).getName();
                String CityId = jsonBean.get(a).getCity().get(b).getId();
                CityList.add(CityName);//添加城市
                CityListId.add(CityId);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                ArrayList<String> City_AreaListId = new ArrayList<>();//该城市的所有地区列表
                // A city with a null or empty area list gets a single "" name and id, so every
                // city has at least one third-level entry for the picker to show.
                if (jsonBean.get(a).getCity().get(b).getArea() == null || jsonBean.get(a).getCity().get(b).getArea().size() == 0) {
                    City_AreaList.add("");
                    City_AreaListId.add("");
                } else {
                    for (int c = 0; c < jsonBean.get(a).getCity().get(b).getArea().size(); c++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(a).getCity().get(b).getArea().get(c);
                        // Area ids are read at the same index as area names, so getAreaid must
                        // hold at least as many entries as getArea.
                        String AreaId = jsonBean.get(a).getCity().get(b).getAreaid().get(c);
                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                        City_AreaListId.add(AreaId);//添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
                Province_AreaListId.add(City_AreaListId);//添加该省所有地区数据
            }
/**
 * 添加城市数据
 */
            options2Items.add(CityList);
            options2ItemsId.add(CityListId);
/**
 * 添加地区数据
 */
            options3Items.add(Province_AreaList);
            options3ItemsId.add(Province_AreaListId);
        }
    }

    /**
     * Converts each element of the JSON array into a JsonBean with Gson; on any exception it
     * prints it, shows a toast and returns the entries parsed so far, which may be none.
     */
    public ArrayList<JsonBean> parseData(String result) {
        //Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // optJSONObject returns null for an element that is not an object, and the
                // resulting exception is caught below, which ends the parse at that element.
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            ToastUtils.showToast("解析异常");
        }
        return detail;
    }
}
