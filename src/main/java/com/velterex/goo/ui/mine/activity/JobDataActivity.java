/*
 * Two-level job picker. The left list shows job groups parsed from a bundled job.json asset, and
 * the right list shows the chosen group's entries. init loads and parses the asset, preselects the
 * group and entry matching the "name" intent extra, and installs both click handlers. Picking a
 * group swaps the right-hand list; picking an entry returns it under the "job" extra with result
 * code RESULTJOB and closes the screen.
 */
package com.velterex.goo.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.velterex.goo.R;
import com.velterex.goo.base.app.BaseCustomActivity;
import com.velterex.goo.model.JobBean;
import com.velterex.goo.ui.mine.adapter.JobDataAdapter;
import com.velterex.goo.ui.mine.adapter.JobDataTwoAdapter;
import com.velterex.goo.widget.library.base.helper.StatusBarUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class JobDataActivity extends BaseCustomActivity {
    private String name;
    @BindView(R.id.lv_name)
    ListView lv_name;
    @BindView(R.id.lv_name_two)
    ListView lv_name_two;
    private JobDataAdapter jobDataAdapter;
    private JobDataTwoAdapter jobDataTwoAdapter;

    private List<JobBean.Job> names1;
    private List<String> names2;
    private int parentPosition = 0;
    /**
     * Index of the selected entry within names2; -1 means none is selected.
     */
    private int childPosition = -1;
    private Context context;
    @BindView(R.id.position_view)
    View positionView;
    public static int RESULTJOB = 203;

    @Override
    public int getContentView() {
        return R.layout.activity_job_data;
    }

    @Override
    public void initView() {
        name = getIntent().getStringExtra("name");
        context = this;
        initHeader();
        init();
    }

    private void initHeader() {
        setHeaderTitle("选择职业");
        setHeaderLeftLogo(R.mipmap.ic_back_left_black, v -> finish());
        StatusBarUtil.setStatusBarMode(this, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = getStatusBarHeight();
            ViewGroup.LayoutParams layoutParams = positionView.getLayoutParams();
            layoutParams.height = statusBarHeight;
            positionView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    public void init() {
        names1 = new ArrayList<>();
        names2 = new ArrayList<>();
        getSharedPreferences("job", 0);
        // A null parse result skips both adapters, so both lists stay empty.
        JobBean jobBean = fromJson(getAsstesJson(context, "job.json"), JobBean.class);
        if (jobBean != null) {
            names1 = jobBean.getJobList();
            // A missing, empty or placeholder name shows the first group's entries with no entry
            // selected, since childPosition stays -1.
            if (name == null || "".equals(name) || "待完善".equals(name)) {
                names2 = names1.get(parentPosition).getChildList();
            } else {
                // The loop does not stop at a match, so a name found in several groups selects the
                // last one. A name found in none leaves names2 empty, and the right list gets no
                // adapter. Example: a name at index 2 of group 3 gives parentPosition 3 and
                // childPosition 2.
                for (int i = 0; i < names1.size(); i++) {
                    if (names1.get(i).getChildList().contains(name)) {
                        parentPosition = i;
                        names2 = names1.get(i).getChildList();
                        childPosition = names2.indexOf(name);

                    }
                }
            }
            // Adapters are created only for non-empty lists; setDex passes the index to highlight.
            if (names1 != null && names1.size() > 0) {
                jobDataAdapter = new JobDataAdapter(context, names1);
                jobDataAdapter.setDex(parentPosition);
                lv_name.setAdapter(jobDataAdapter);
            }
            if (names2 != null && names2.size() > 0) {
                jobDataTwoAdapter = new JobDataTwoAdapter(context, names2);
                jobDataTwoAdapter.setDex(childPosition);
                lv_name_two.setAdapter(jobDataTwoAdapter);
            }
        }
        lv_name.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                parentPosition = position;
                if (jobDataAdapter != null) {
                    jobDataAdapter.setDex(position);
                    jobDataAdapter.notifyDataSetChanged();
                }
                // A group with no entries leaves the previous right-hand list in place. Otherwise
                // a fresh adapter replaces it, with no index set and childPosition unchanged.
                List<String> children = names1.get(position).getChildList();
                if (children != null && children.size() > 0) {
                    names2 = children;
                    jobDataTwoAdapter = new JobDataTwoAdapter(context, names2);
                    lv_name_two.setAdapter(jobDataTwoAdapter);
                }
            }
        });
        lv_name_two.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                childPosition = position;
                if (jobDataTwoAdapter != null) {
                    jobDataTwoAdapter.setDex(position);
                    jobDataTwoAdapter.notifyDataSetChanged();
                }
                Intent intent = new Intent();
                // The picked entry string is returned to the caller under the "job" key.
                intent.putExtra("job", names2.get(position));
                setResult(RESULTJOB, intent);
                finish();
            }
        });
    }

    /**
     * Reads an asset as UTF-8, trims each line and joins the lines with no separator. This only
     * removes whitespace between JSON tokens, since a JSON string cannot span lines.
     */
    public String getAsstesJson(Context mcontext, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = mcontext.getAssets();
        BufferedReader bf = null;
        try {
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName), "utf-8"));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line.trim());
            }
        } catch (IOException e) {
            // On a read error the trace is printed, and whatever text was read so far is returned.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * 将json数据转换成javabean对象
     */
    public static <T> T fromJson(String jsonData, Type type) {
        Gson gson = new Gson();
        return gson.fromJson(jsonData, type);
    }

}
