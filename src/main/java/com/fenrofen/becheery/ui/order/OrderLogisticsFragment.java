/*
 * Shows one shipment's tracking details: a status, a carrier name, a tracking number and a
 * vertical list of trace entries. newInstance puts the LogisticsDTO into the arguments bundle
 * under "entry". initViews reads it back and builds the list and its adapter. initData then fills
 * the text views and hands the traces to the adapter, so it needs initViews to have run first.
 */
package com.fenrofen.becheery.ui.order;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.miverio.tools.decoration.SpaceItemDecoration;
import com.miverio.tools.utils.DensityUtils;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.LogisticsDTO;
import com.fenrofen.becheery.ui.adapter.LogisticsProcessAdapter;
import com.fenrofen.becheery.ui.base.BaseAdapterFragment;

public class OrderLogisticsFragment extends BaseAdapterFragment {

    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_logistics_sn)
    TextView tvLogisticsSn;
    @BindView(R.id.rc_list)
    RecyclerView rcList;
    private LogisticsProcessAdapter adapter;
    private LogisticsDTO logisticsEntry;

    public static OrderLogisticsFragment newInstance(LogisticsDTO entry) {
        OrderLogisticsFragment fragment = new OrderLogisticsFragment();
        Bundle bundle = new Bundle();
        // Stored as Serializable under "entry"; initViews reads the same key back.
        bundle.putSerializable("entry", entry);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_logistics;
    }

    @Override
    public void initData() {
        tvState.setText(String.valueOf(logisticsEntry.getState()));
        tvCompany.setText(logisticsEntry.getExpressCompany());
        tvLogisticsSn.setText(logisticsEntry.getExpressSn());
        adapter.setItem(logisticsEntry.getTraces());
        // setItem is followed by a full refresh so the whole trace list is redrawn.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initViews() {
        if (getArguments() != null) {
            // The fragment needs to be created through newInstance so this lookup finds the entry
            // that initData reads.
            logisticsEntry = (LogisticsDTO) getArguments().getSerializable("entry");
        }
        // With nested scrolling off, the list does not take part in nested scrolling as its own
        // scrolling child.
        rcList.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rcList.setLayoutManager(layoutManager);
        // Puts 5dp of spacing between trace rows, converted to pixels for the current screen
        // density.
        rcList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getContext(), 5.0F)));
        adapter = new LogisticsProcessAdapter(getContext());
        rcList.setAdapter(adapter);
    }

}
