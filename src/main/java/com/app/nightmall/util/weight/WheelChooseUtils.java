/*
 * Wraps the pickerview library's wheel dialogs so a screen can ask the user for a choice from one
 * or two string columns, a province, city and area address, a date, or an hour and minute. Each
 * show method builds a picker with a custom layout whose confirm button calls returnData and then
 * dismiss, stores it in pickerView or pvCustomTime, and shows it. Results go back through
 * whichever callback the caller registered beforehand: OnPickerText via getPickerText,
 * OnSelectListener, or OnAddressSelectListener. The address picker parses a bundled JSON asset on
 * a background AsyncTask and builds its dialog only in onPostExecute, so setOnDestory should be
 * called when the host screen goes away. showWheelAbout and both date pickers call mpickerText
 * without a null check, so getPickerText must be called before them.
 */
package com.app.nightmall.util.weight;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.nightmall.R;
import com.app.nightmall.util.pickerview.GetJsonDataUtil;
import com.app.nightmall.util.pickerview.ProvinceModel;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

public class WheelChooseUtils {
    //城市列表成员变量
    private ArrayList<ProvinceModel> options1Items;
    /**
     * First-column strings from the latest showWheelAbout call; the selection listener reads them
     * back by wheel index.
     */
    private List<String> options1Item = new ArrayList<>();
    /**
     * One second-column list per first-column entry, rebuilt on each showWheelAbout call so that
     * its size matches options1Item.
     */
    private List<List<String>> options2Item = new ArrayList<>();
    private List<List<List<String>>> options3Item = new ArrayList<>();
    private String itemOne = "";
    private String itemTwo = "";
    /**
     * Receives showWheelAbout and date picker results; it must be set before a dialog can report a
     * choice or a cancel.
     */
    public OnPickerText mpickerText;
    private PopupWindow mPopupWindow;
    /**
     * Shared by all three options-based show methods; the layout's button handlers read this field
     * when clicked, so they act on the picker built by the most recent call.
     */
    public OptionsPickerView pickerView;
    /**
     * Shared by both date pickers in the same way that pickerView is shared by the options
     * pickers.
     */
    public TimePickerView pvCustomTime;

    private OnSelectListener mListener;
    private OnAddressSelectListener mAddressListener;

    /**
     * Kept so setOnDestory can cancel the address-loading task started by showAddressPickerView.
     */
    private AsyncTask mAsyncTask;

    /**
     * Used for building pickers, reading colours and loading the city JSON asset.
     */
    private Context mActivity;

    public WheelChooseUtils(Context mActivity){
        this.mActivity = mActivity;
    }

    /**
     * cancel(true) sets the task's cancelled flag, which the loading loop checks after each
     * province, and a cancelled AsyncTask runs onCancelled instead of onPostExecute, so no dialog
     * appears afterwards.
     */
    public void setOnDestory(){
        if (mAsyncTask != null) mAsyncTask.cancel(true);

    }

    /**
     * Despite the name, this only registers the callback used by showWheelAbout and the date
     * pickers.
     */
    public void getPickerText(OnPickerText pickerText) {
        this.mpickerText = pickerText;
    }

    public void showWheelAbout(List<String> item1s, List<String> item2s, List<String> item3s) {

        pickerView = new OptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int options3, View v) {
                // option2 indexes the second-column list stored for option1, which is item2s
                // when one was given.
                if (item2s == null) {
                    // With no second column, both text and first carry the chosen first-column
                    // string, and second and third stay null.
                    mpickerText.setText(options1Item.get(option1), options1Item.get(option1), null, null);
                    return;
                }
                // Example: item1s ["A","B"] and item2s ["x","y"]; choosing B then y gives data
                // "B,y", first "B" and second "y".
                String data = options1Item.get(option1) + "," + options2Item.get(option1).get(option2);
                mpickerText.setText(data, options1Item.get(option1), options2Item.get(option1).get(option2), null);
            }
        }).setDividerColor(mActivity.getResources().getColor(R.color.line)) //设置分割线颜色
                .setTextColorCenter(mActivity.getResources().getColor(R.color.black))
                .setContentTextSize(18)
                .setOutSideCancelable(false)
                .setLayoutRes(R.layout.picker_view_address, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView text_commit = v.findViewById(R.id.tv_address_view_commit);
                        TextView text_cancel = v.findViewById(R.id.tv_address_view_cancel);
                        text_commit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData makes the library call the onOptionsSelect listener
                                // above with the current wheel positions; dismiss then closes the
                                // dialog.
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });
                        text_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A cancel is reported as the literal text "cancel" with null
                                // parts, which is how a caller tells it apart from a real choice.
                                mpickerText.setText("cancel", null, null, null);
                                pickerView.dismiss();
                            }
                        });

                    }
                })
                .build();

        // The field must hold this call's list before the user can confirm, because the selection
        // listener reads options1Item rather than item1s.
        options1Item = item1s;
        options2Item = new ArrayList<>();
        // Every first-column entry maps to the same item2s list, so the second column shows the
        // same choices whichever first entry is selected; three first entries give three
        // references to item2s.
        if (item1s != null && item2s != null) {
            for (int i = 0; i < item1s.size(); i++) {
                options2Item.add(item2s);
            }
            pickerView.setPicker(item1s, options2Item);
        } else if (item1s != null) {
            // If item1s is null, no data is set and the picker is shown empty.
            pickerView.setPicker(options1Item);
        }
        pickerView.show();
    }

    public void setAddressListener(OnAddressSelectListener addressListener) {
        this.mAddressListener = addressListener;
    }

    public void setListener(OnSelectListener listener) {
        this.mListener = listener;
    }

    /**
     * Single-column picker that reports only the chosen index through mListener; title fills the
     * layout's tv_unit label, and cancelling reports nothing.
     */
    public void showOneDataPicker(final Activity activity, List<String> list, final String title) {

        pickerView = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int options3, View v) {
                if (null != mListener) {
                    mListener.selectItem(option1);
                }
            }
        }).setDividerColor(activity.getResources().getColor(R.color.line)) //设置分割线颜色
                .setTextColorCenter(activity.getResources().getColor(R.color.black))
                .setContentTextSize(18)
                .setOutSideCancelable(true)
                .setCyclic(false, false, false)

                .setLayoutRes(R.layout.picker_view_address, new CustomListener() {
                    @Override
                    public void customLayout(View v) {//自定义布局中的元素
                        TextView tv_unit = v.findViewById(R.id.tv_unit);
                        TextView text_commit = v.findViewById(R.id.tv_address_view_commit);
                        TextView text_cancel = v.findViewById(R.id.tv_address_view_cancel);
                        tv_unit.setText(title);
                        text_commit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });
                        text_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickerView.dismiss();
                            }
                        });

                    }
                })
                .build();
        // Passing null for the second and third levels makes the picker show one column.
        pickerView.setPicker(list, null, null);
        pickerView.show();

    }

    /**
     * Loads the province, city and area tree in the background and then shows a three-column
     * linked picker; the selection is reported through mAddressListener.
     */
    public void showAddressPickerView() {
        //省市区
        options1Items = new ArrayList<>();
        // Captured by the task below; options2Items.get(i) holds the cities of province i and
        // options3Items.get(i).get(j) holds the areas of city j, so list indexes line up with
        // wheel positions.
        ArrayList<ArrayList<ProvinceModel.Children>> options2Items = new ArrayList<>();
        ArrayList<ArrayList<ArrayList<ProvinceModel.Children.AreaBean>>> options3Items = new ArrayList<>();

        mAsyncTask = new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] objects) {
                // get json from local
                String JsonData = GetJsonDataUtil.getJson(mActivity, "city_pro");

                JSONArray jsonArr = null;
                try {
                    // A parse failure is only printed; options1Items keeps any provinces added
                    // before the exception and the rest of the method still runs on them.
                    jsonArr = new JSONArray(JsonData);
                    Gson gson = new Gson();
                    for (int i = 0; i < jsonArr.length(); i++) {
                        // Each array element is turned back into a JSON string and mapped by Gson
                        // onto ProvinceModel.
                        ProvinceModel model = gson.fromJson(jsonArr.optJSONObject(i).toString(), ProvinceModel.class);
                        options1Items.add(model);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ArrayList<ProvinceModel.Children> cityLists;//城市
                ArrayList<ProvinceModel.Children.AreaBean> provinceAreaList;//地区
                ArrayList<ProvinceModel> provinceList = options1Items;
                for (int i = 0; i < provinceList.size(); i++) {//遍历省份
                    cityLists = new ArrayList<>();//该省的城市列表（第二级）
                    ArrayList<ArrayList<ProvinceModel.Children.AreaBean>> provinceAreaItem = new ArrayList<>();//该省所有地区列表（第三级）

                    for (int j = 0; j < provinceList.get(i).getCityList().size(); j++) {//遍历该省份的所有城市
                        String cityName = provinceList.get(i).getCityList().get(j).getCityname();
                        String cityId = provinceList.get(i).getCityList().get(j).getId();
                        // Only the city id and name are copied into the second-level list.
                        ProvinceModel.Children children = new ProvinceModel.Children(cityId, cityName);
                        cityLists.add(children);
                        provinceAreaList = new ArrayList<>();
                        //遍历该城市下的区，没有区时放一个空占位
                        if (provinceList.get(i).getCityList().get(j).getArea() == null || provinceList.get(i).getCityList().get(j).getArea().size() == 0) {
                            // An empty AreaBean placeholder keeps every city's area list
                            // non-empty, so the third column always has an entry; picking it
                            // reports an empty area name and id.
                            provinceAreaList.add(new ProvinceModel.Children.AreaBean("",""));
                        } else {
                            for (int k = 0; k < provinceList.get(i).getCityList().get(j).getArea().size(); k++) {
                                String province_AreaName = provinceList.get(i).getCityList().get(j).getArea().get(k).getCityname();  //元素地区名字
                                String province_AreaId = provinceList.get(i).getCityList().get(j).getArea().get(k).getId();  //元素地区id
                                provinceAreaList.add(new ProvinceModel.Children.AreaBean(province_AreaId, province_AreaName));
                            }
                        }
                        // Added once per city, in the same order as cityLists, keeping area lists
                        // aligned with city indexes.
                        provinceAreaItem.add(provinceAreaList);
                    }

                    // One entry per province is added even when a province has no cities, so index
                    // i stays aligned across all three lists.
                    options2Items.add(cityLists);
                    options3Items.add(provinceAreaItem);

                    // Checked only after a province's lists are fully added, so a cancel never
                    // leaves the three lists with different lengths.
                    if (isCancelled()) {
                        break;
                    }
                }
                // The result lives in the captured lists, so nothing is returned.
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                // onPostExecute runs on the main thread, so the dialog is built and shown here
                // rather than in doInBackground.
                pickerView = new OptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        String provinceName = "";
                        String cityname = "";
                        String areaName = "";
                        if (options1Items.size() > 0) {
                            provinceName = options1Items.get(options1).getPickerViewText();
                        }
                        // The city name is read only when the selected province has cities;
                        // otherwise it stays empty.
                        if (options2Items.size() > 0 && options2Items.get(options1).size() > 0) {
                            cityname = options2Items.get(options1).get(options2).getCityname();
                        }

                        // The placeholder area from loading makes this branch normally produce an
                        // empty name for cities without areas.
                        if (options2Items.size() > 0 && options3Items.get(options1).size() > 0 && options3Items.get(options1).get(options2).size() > 0) {
                            areaName = options3Items.get(options1).get(options2).get(options3).getName();
                        }
                        String provinceId = options1Items.get(options1).getId();
                        String cityId = options2Items.get(options1).get(options2).getId();
                        String areaId = options3Items.get(options1).get(options2).get(options3).getId();

                        // Example: province "P", city "C" and the placeholder area give "P,C,".
                        String address = provinceName + "," + cityname + "," + areaName;

                        if (mAddressListener != null) {
                            // Arguments go out in the interface's order, with areaId placed before
                            // provinceId and cityId.
                            mAddressListener.selectAddressItem(address, provinceName, cityname, areaName,areaId, provinceId, cityId);
                        }

                    }
                }).setLayoutRes(R.layout.picker_view_address, new CustomListener() {
                    @Override
                    public void customLayout(View v) {//自定义布局中的元素
                        TextView tv_unit = v.findViewById(R.id.tv_unit);
                        TextView text_commit = v.findViewById(R.id.tv_address_view_commit);
                        TextView text_cancel = v.findViewById(R.id.tv_address_view_cancel);
                        // Fixed heading for the address dialog, unlike the caller-supplied title
                        // of the other pickers.
                        tv_unit.setText("请选择市区县");
                        text_commit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });
                        text_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickerView.dismiss();
                            }
                        });

                    }
                }).build();
                // With three levels, each column's contents follow the indexes selected in the
                // columns to its left.
                pickerView.setPicker(options1Items, options2Items, options3Items);
                pickerView.show();
            }

            @Override
            protected void onCancelled() {
                super.onCancelled();
            }
        };
        mAsyncTask.execute();

    }


    /**
     * @param title
     * @param dateType 2 只显示年月，其他显示年月日
     */
    public void showDatePickerView(String title, int dateType) {

        // The wheels open on the current date and time.
        final Calendar selectedDate = Calendar.getInstance();//系统当前时间

        pvCustomTime = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String time = "";
                // dateType 2 selects the DateUtils.yyyyMM pattern; any other value gives the
                // "yyyy-MM-dd" pattern and also turns on the day wheel in setType below.
                if (dateType == 2) {
                    time = DateUtils.dateToString(date, DateUtils.yyyyMM);
                } else {
                    time = DateUtils.dateToString(date, "yyyy-MM-dd");
                }


                // Only the formatted date string is passed, and all the part arguments are null.
                mpickerText.setText(time, null, null, null);
            }
        })
                .setDividerColor(mActivity.getResources().getColor(R.color.line)) //设置分割线颜色
                .setDate(selectedDate)
                .setOutSideCancelable(true)
                .setLayoutRes(R.layout.picker_view_date, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tv_unit = v.findViewById(R.id.tv_unit);
                        TextView tvSubmit = v.findViewById(R.id.tv_timepicker_commit);
                        TextView tvCancel = v.findViewById(R.id.tv_timepicker_cancle);
                        tv_unit.setText(title);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();

                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel again reports the literal "cancel", matching
                                // showWheelAbout.
                                mpickerText.setText("cancel", null, null, null);
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, dateType == 2 ? false : true, false, false, false})
                .isCenterLabel(false)
                .build();

        pvCustomTime.show();
    }

    /**
     * Shows only hour and minute wheels, with the allowed range running from January 1 of the
     * current year at 01:01.
     */
    public void showDateTimePickerView(String title) {
        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January; this five-argument set leaves the
        // seconds at their current value.
        startDate.set(startDate.get(Calendar.YEAR), 0, 1, 1, 1);
        Calendar endDate = Calendar.getInstance();
        // The upper bound is January 1 of the next year at 01:01.
        endDate.set(startDate.get(Calendar.YEAR) + 1, 00, 1, 1, 1);

        pvCustomTime = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String time = null;
                try {
                    // If DateUtils.s throws ParseException, time stays null and null is passed to
                    // setText.
                    time = DateUtils.s(date.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                mpickerText.setText(time, null, null, null);
            }
        })
                .setDividerColor(mActivity.getResources().getColor(R.color.province_line_border)) //设置分割线颜色
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLineSpacingMultiplier(1.2f)
                .setLayoutRes(R.layout.picker_view_date, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = v.findViewById(R.id.tv_timepicker_commit);
                        TextView tvCancel = v.findViewById(R.id.tv_timepicker_cancle);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData triggers the onTimeSelect callback above before the
                                // dialog closes.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();

                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel here reports an empty string rather than "cancel", so
                                // callers must check for each picker's own marker.
                                mpickerText.setText("", null, null, null);
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{false, false, false, true, true, false})// 只显示时和分
                .isCenterLabel(false)
                .setDividerColor(mActivity.getResources().getColor(R.color.line)) //设置分割线颜色
                .build();

        pvCustomTime.show();
    }


    private int getTextViewWidth(String text) {
        TextView textView = new TextView(mActivity);
        textView.setTextSize(18);
        textView.setText(text);
        return textView.getMeasuredWidth();
    }


    /**
     * text is the combined result or a cancel marker; first and second carry the parts of a
     * showWheelAbout choice, and third is null in every call made here.
     */
    public interface OnPickerText {
        void setText(String text, String first, String second, String third);
    }

    /**
     * Parameter order matters to implementers: the area id comes before the province and city ids.
     */
    public interface OnAddressSelectListener {
        void selectAddressItem(String address,String provinceName, String cityName, String areaName,String areaId, String provinceId, String cityId);
    }


    /**
     * index is the position in the list passed to showOneDataPicker.
     */
    public interface OnSelectListener {
        void selectItem(int index);
    }

    /**
     * Returns the stored list itself, or a new empty list when showWheelAbout was last given a
     * null first column.
     */
    public List<String> getOptions1Item() {
        return options1Item == null ? new ArrayList<String>() : options1Item;
    }
}
