/*
 * Hosts a ConsultingFragment and a MyDoctorFragment in one container and switches between them
 * with the two tab buttons. init either picks up the children restored by the fragment manager or
 * creates and loads both. onViewClicked handles every bound click by view id: it recolours the tab
 * buttons, opens the history screen or posts a drawer event. The view fields are package-private
 * because the binding class in the same package assigns them.
 */
package com.zaldavik.doctorfamily.ui.question;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseFragment;
import com.zaldavik.doctorfamily.eventbus.OnDrawLayoutEvent;

import org.greenrobot.eventbus.EventBus;

public class ConsultingAndMyDoctorFragment extends BaseFragment {


    Button btConsulting;
    RadioButton btMydoctor;
    EditText etSearch;
    LinearLayout llSearch;
    Button appToolbarSearch;
    RelativeLayout rlApptoolbar;
    FrameLayout flConsultingandhistory;
    Button appToolbarMenu;
    Button appToolbarAdd;
    Unbinder unbinder;
    private ConsultingFragment consultingFragment;
    private MyDoctorFragment doctorFragment;

    /**
     * The arguments are an empty Bundle, so nothing is passed to the fragment.
     */
    public static ConsultingAndMyDoctorFragment newInstance() {
        Bundle args = new Bundle();
        ConsultingAndMyDoctorFragment fragment = new ConsultingAndMyDoctorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.consultingandmydoctorfragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The add button shows the history drawable, and its click opens HistoryServicesActivity
        // in onViewClicked.
        appToolbarAdd.setBackgroundResource(R.drawable.history);
        // After a re-creation the restored children are used.
        consultingFragment = findChildFragment(ConsultingFragment.class);
        doctorFragment = findChildFragment(MyDoctorFragment.class);
        // Only consultingFragment is checked here. When it is missing, both children are created
        // and loaded, and index 0 refers to consultingFragment, the first of the two listed.
        if (consultingFragment == null) {
            consultingFragment = ConsultingFragment.newInstance();
            doctorFragment = MyDoctorFragment.newInstance();
            loadMultipleRootFragment(R.id.fl_consultingandhistory, 0, consultingFragment, doctorFragment);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.app_toolbar_menu:
                // Posted on the default EventBus with onDraw set to true, and it is handled by
                // whichever subscriber receives OnDrawLayoutEvent.
                OnDrawLayoutEvent onDrawLayoutEvent = new OnDrawLayoutEvent();
                onDrawLayoutEvent.setOnDraw(true);
                EventBus.getDefault().post(onDrawLayoutEvent);
                break;
            case R.id.app_toolbar_add:
                HistoryServicesActivity.startHistoryServicesActivity(getActivity());
                break;
            case R.id.bt_consulting:


                // The selected tab's text turns white and the other tab's turns endColor, then the
                // consulting child is shown and the doctor child is hidden.
                btConsulting.setTextColor(getResources().getColor(R.color.white));
                btMydoctor.setTextColor(getResources().getColor(R.color.endColor));
                showHideFragment(consultingFragment, doctorFragment);

                break;
            case R.id.bt_mydoctor:

                btConsulting.setTextColor(getResources().getColor(R.color.endColor));
                btMydoctor.setTextColor(getResources().getColor(R.color.white));
                showHideFragment(doctorFragment, consultingFragment);

                break;



        }
    }
}
