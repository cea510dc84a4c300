/*
 * A promotional popup for SUPERREC products, built entirely from a BuySuperRecBean supplied by the
 * caller. It fills a three-column product grid and preselects the first product marked checked. An
 * optional banner carousel shows each banner's image, title and text next to the user's avatar.
 * The bean also decides whether an outside tap or the back key may close the popup. The buy button
 * sends the selected product to a PayPopupWindow and then closes this popup. The adapter must be
 * created before iniView runs, because setVipProductType writes to it.
 */
package com.velterex.goo.ui.vip.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.model.BuySuperRecBean;
import com.velterex.goo.ui.mine.adapter.SuperRecKindAdapter;
import com.velterex.goo.widget.library.base.glide.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/*
 *        Function:   热门推荐
 */
public class BuySuperRecPop extends BasePopupWindow {
    @BindView(R.id.cardview_pop_buy_superrec)
    CardView cardView;
    @BindView(R.id.banner_popup_buy_superrec_head)
    BGABanner banner;
    @BindView(R.id.rv_buy_superrec_kind)
    RecyclerView rvKind;
    @BindView(R.id.btn_buy_superrec_purchase)
    Button btnSuper;
    @BindView(R.id.btn_buy_superrec_cancle)
    TextView ivClose;
    private Context mContext;
    private SuperRecKindAdapter superRecKindAdapter;
    /**
     * Copied from the bean in iniView and read each time a banner page is filled.
     */
    private boolean autoCarousel;

    private BuySuperRecBean bean;

    public BuySuperRecPop(Context mContext, BuySuperRecBean bean) {
        super(mContext);
        this.mContext = mContext;
        this.bean = bean;
        // Dims the screen behind the card with translucent black.
        setBackgroundColor(Color.parseColor("#b3000000"));
        stepRecyclerView();
        iniView();
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.popup_buy_superrec_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    private void stepRecyclerView() {
        superRecKindAdapter = new SuperRecKindAdapter(null);
        GridLayoutManager manager = new GridLayoutManager(mContext,3);

        rvKind.setLayoutManager(manager);
        rvKind.addItemDecoration(new RecyclerView.ItemDecoration() {

            // Every branch sets all four offsets to 0, so items get no extra spacing whatever
            // their position.
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int adapterPosition = parent.getChildAdapterPosition(view);
                if (adapterPosition == 0) {
                    outRect.left = 0;
                    outRect.right = 0;
                } else if (adapterPosition == manager.getItemCount() - 1) {
                    outRect.left = 0;
                    outRect.right = 0;
                } else {
                    outRect.left = 0;
                    outRect.right = 0;
                }
                outRect.top = 0;
                outRect.bottom = 0;
            }
        });
        rvKind.setAdapter(superRecKindAdapter);

        superRecKindAdapter.setOnItemClickListener((adapter, view, i) -> {
            // The selection recorded here is what the buy button reads through getSelectPosition.
            superRecKindAdapter.selectPosition(i);
            BuySuperRecBean.ProductsBean item = superRecKindAdapter.getItem(i);
        });
    }

    public void iniView() {
        setVipProductType(bean);
        autoCarousel = bean.isAutoCarousel();
        boolean close = bean.isClose();
        // One flag controls both dismissal paths. When close is false, neither an outside tap nor
        // the back key closes the popup, and only the cancel text or a purchase does.
        setOutSideDismiss(close);
        setBackPressEnable(close);

        //设置banner广告横幅
        List<BuySuperRecBean.BannersBean> banners = bean.getBanners();
        // With null banners the banner view is left without data.
        if (banners != null) {
            banner.setData(R.layout.item_vip_top_banner_layout, banners, null);
            banner.setAdapter((banner, view, o, i) -> {
                if (o instanceof BuySuperRecBean.BannersBean) {
                    // This local bean hides the field of the same name inside the lambda. In
                    // contrast, this.banner below still reaches the field, because a lambda does
                    // not rebind this.
                    BuySuperRecBean.BannersBean bean = (BuySuperRecBean.BannersBean) o;
                    ImageView ivImg = view.findViewById(R.id.iv_vip_top_banner_img);
                    TextView tvTitle = view.findViewById(R.id.tv_vip_top_banner_title);
                    TextView tvDesc = view.findViewById(R.id.tv_vip_top_banner_desc);
                    CircleImageView ivLogo = view.findViewById(R.id.iv_vip_top_banner_logo_header);
                    tvTitle.setText(bean.getBannerName());
                    GlideApp.with(mContext)
                            .load(bean.getBannerUrl())
                            .centerCrop()
                            .into(ivImg);
                    // The small round logo always shows the current user's avatar, whatever banner
                    // is shown.
                    GlideApp.with(mContext)
                            .load(MyApplication.getUserHead())
                            .centerCrop()
                            .into(ivLogo);

                    tvDesc.setText(bean.getBannerText());

                    if (autoCarousel) {
                        // Runs each time a page is filled, as long as autoCarousel is on.
                        this.banner.startAutoPlay();
                    }
                }
            });
        }

        // The layout's default button text is kept when the bean gives no name.
        if (!TextUtils.isEmpty(bean.getBuyButtonName())) {
            btnSuper.setText(bean.getBuyButtonName());
        }

        ivClose.setOnClickListener(view -> dismiss());

        btnSuper.setOnClickListener(view -> {
            // Nothing happens when the adapter yields no item for the selected position.
            BuySuperRecBean.ProductsBean item = superRecKindAdapter.getItem(superRecKindAdapter.getSelectPosition());
            if (item != null) {
                // Appending "" turns the id into the String that the parameter map requires.
                String productId = item.getId() + "";
                HashMap<String, String> params = new HashMap<>();
                params.put("productId", productId);
                params.put("payAmount", item.getSalePrice());
                params.put("productType", "SUPERREC");
                params.put("payProductType", "SUPERREC");
                // mContext must be an Activity, or this cast throws ClassCastException.
                new PayPopupWindow((Activity) mContext, params);
                dismiss();
            }
        });
    }

    private void setVipProductType(BuySuperRecBean bean) {
        List<BuySuperRecBean.ProductsBean> products = bean.getProducts();
        // A null or empty list returns before setNewData, so the grid stays empty.
        if (products == null || products.isEmpty()) return;
        // Only the first checked product is selected. For example, with [A unchecked, B checked, C
        // checked] position 1 is selected.
        for (int i = 0; i < products.size(); i++) {
            BuySuperRecBean.ProductsBean productsBean = products.get(i);
            if (productsBean.isChecked()) {
                superRecKindAdapter.selectPosition(i);
                break;
            }
        }
        superRecKindAdapter.setNewData(products);
    }
}
