package com.syrorex.magicalpocket.views.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.adapters.HuaiTiAlreadySelectAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.rest.bean.HuaTiItemDTO;

import java.util.List;

/**
 * Lists the topics already picked on the publish screens ("list" extra). Removing one here posts
 * HuaTiSelectDeleteResponse on the UI bus, so the opening screen drops it too; the screen closes
 * when no topic is left.
 */
public class HuaTiAlreadySelectActivity extends BaseActivity implements HuaiTiAlreadySelectAdapter.OnItemClickListener {

    private HuaiTiAlreadySelectAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hua_ti_already_select);
        ((TextView) findViewById(R.id.common_title_tv)).setText("已选话题");
        findViewById(R.id.common_title_return_imgBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.hua_ti_already_select_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HuaiTiAlreadySelectAdapter(this, this);
        // A copy, so the caller's list is changed only through the delete event.
        List<HuaTiItemDTO> list = (List<HuaTiItemDTO>) getIntent().getSerializableExtra("list");
        if (list != null) {
            adapter.list_info.addAll(list);
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemDelete(HuaTiItemDTO huaTiItemDTO) {
        adapter.list_info.remove(huaTiItemDTO);
        adapter.notifyDataSetChanged();
        BusProvider.getUiBusInstance().post(new MainViewResponse.HuaTiSelectDeleteResponse(huaTiItemDTO));
        if (adapter.list_info.isEmpty()) {
            finish();
        }
    }
}
