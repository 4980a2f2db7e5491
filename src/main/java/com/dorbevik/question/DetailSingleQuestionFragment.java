/*
 * Shows a single question: its title, an "(index/size)" counter, and its options as checkable
 * rows. The question item, the counter values and the identifiers arrive in the arguments bundle
 * built by newInstance and are read in onCreate. The option string is parsed into TopicName
 * entries. Each check change is passed to the host activity, which must implement
 * OnFragmentInteractionListener, and is then rebound into the adapter.
 */
package com.dorbevik.question;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selvenor.entitys.ChooseTopicEntity;
import com.selvenor.entitys.TopicName;
import com.selvenor.event.EventBroadcast;
import com.dorbevik.view.fragment.BaseFragment;
import com.synetro.R;
import com.synetro.databinding.FragmentDetailSingleQuestionBinding;

import java.util.ArrayList;

/**
 A simple {@link Fragment} subclass.
 Use the {@link DetailSingleQuestionFragment#newInstance} factory method to
 create an instance of this fragment.
 */
public class DetailSingleQuestionFragment  extends BaseFragment<DetailFragmentViewModel,FragmentDetailSingleQuestionBinding> {
    /**
     * Bundle keys used by newInstance: param1 is the item, param2 the size, param3 skipId, param4
     * hotType, param5 the index and param6 operationType.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    private static final String ARG_PARAM5 = "param5";
    private static final String ARG_PARAM6 = "param6";
    public String TAG = DetailSingleQuestionFragment.class.getSimpleName();

    private ChooseTopicEntity.ItemDTO itemDTO;
    private int mSize = 1;
    private String skipId = "";
    private String hotType = "";
    private String operationType;
    private OnFragmentInteractionListener mListener;
    private ArrayList<TopicName> checkItem = null;
    /**
     * One-based position shown in the counter. It and mSize default to 1 when the arguments omit
     * them.
     */
    private int mIndex = 1;// 第几个View

    public DetailSingleQuestionFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * @param parameter1
     * @return A new instance of fragment DetailSingleQuestionFragment.
     */
    public static DetailSingleQuestionFragment newInstance(ChooseTopicEntity.ItemDTO parameter1, int size, String skipId, String hotType, int index, String operationType) {
        DetailSingleQuestionFragment   fragment = new DetailSingleQuestionFragment();
        Bundle args = new Bundle();
        // The item must be Serializable to travel in the Bundle; onCreate casts it back.
        args.putSerializable(ARG_PARAM1, parameter1);
        args.putInt(ARG_PARAM2, size);
        args.putString(ARG_PARAM3, skipId);
        args.putString(ARG_PARAM4, hotType);
        args.putInt(ARG_PARAM5, index);
        args.putString(ARG_PARAM6, operationType);

        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            // Any host that does not implement the listener throws at attach time.
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mSize = getArguments().getInt(ARG_PARAM2,1);
            skipId = getArguments().getString(ARG_PARAM3);
            hotType = getArguments().getString(ARG_PARAM4);
            mIndex = getArguments().getInt(ARG_PARAM5,1);
            operationType = getArguments().getString(ARG_PARAM6);

            if(getArguments() != null)
                itemDTO = (ChooseTopicEntity.ItemDTO)getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    public void EventBroadcast(EventBroadcast eventBroadcast) {

    }

    @Override
    public int setContent() {
        return R.layout.fragment_detail_single_question;
    }

    @Override
    public void initData(DetailFragmentViewModel model) {
        bindingView.setViewModel(model);
        // An index of 2 with a size of 5 shows "(2/5)"; with both arguments missing it shows
        // "(1/1)".
        bindingView.secondaryText.setText("(" + mIndex + "/" + mSize + ")");
        if (itemDTO != null) {
            // Options are separated by ";" and each has two parts separated by "*", so every
            // option must contain a "*". For example, "a*Yes;b*No" yields the pairs ("a","Yes")
            // and ("b","No").
            String[] split = itemDTO.getQuestionOption().split(";");
            ArrayList<TopicName> item = new ArrayList<>();
            for (String splitItem : split) {
                String[] text = splitItem.split("\\*");
                // Each option starts unchecked.
                item.add(new TopicName(text[0], text[1], false));
            }
            bindingView.primaryText.setText(itemDTO.getQuestionTitle());
            bindingView.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            DetailCheckItemAdapter12 adapter = new DetailCheckItemAdapter12();
            bindingView.recyclerView.setAdapter(adapter);
            adapter.setNewList(item);
            // On each check change the host receives the current list first. The adapter is then
            // reattached and given the same list, so every row is redrawn with its new state.
            adapter.setOnCheckBoxListener(new DetailCheckItemAdapter12.OnSwitchButtonCheckChangeListener() {
                @Override
                public void onCheckChanged(ArrayList<TopicName> item) {
                    if(mListener != null){
                        mListener.onFragmentInteraction(item);
                    }

                    bindingView.recyclerView.setAdapter(adapter);
                    adapter.setNewInstance(item);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void notifyData(ArrayList<TopicName> item) {

                }
            });
        }
    }

    @Override
    public void createFr() {

    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the full option list, with check states, on every change.
         */
        void onFragmentInteraction(ArrayList<TopicName> checkItem);
    }

}
