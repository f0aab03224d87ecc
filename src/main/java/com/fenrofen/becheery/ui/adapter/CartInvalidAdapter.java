/*
 * Shows cart lines that can no longer be bought as rows with image, name, optional SKU text,
 * count, price and a swipe-revealed delete button. showViewHolder fills a row from its
 * CartDtoListBean and attaches a new delete listener that holds the adapter, holder and item. A
 * tap on delete goes through onClick, which builds an AspectJ join point and hands it to
 * filterRepeatedClick. That method drops taps the click utility flags as fast repeats; otherwise
 * handleClick closes the swipe menu and reports the item to the registered OnStatusClickListener
 * with type 3.
 */
package com.fenrofen.becheery.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miverio.tools.adapter.BaseRecyclerAdapter;
import com.miverio.tools.adapter.BaseViewHolder;
import com.miverio.tools.utils.DensityUtils;
import com.miverio.tools.utils.NumberFormatUtils;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.noober.background.view.BLTextView;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.CartDTO;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.trace.TraceAspect;
import com.fenrofen.becheery.utils.ImageUtil;
import com.fenrofen.becheery.utils.XClickUtil;
import com.fenrofen.becheery.widget.RoundedCornersTransformation;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class CartInvalidAdapter extends BaseRecyclerAdapter<CartDTO.CartDtoListBean> {
    /**
     * Null until setOnStatusClickListener is called; until then, delete taps report nothing.
     */
    OnStatusClickListener onStatusClickListener;
    public CartInvalidAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        return new InvalidListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_cart_invalid, parent, false));
    }

    public void setOnStatusClickListener(OnStatusClickListener onStatusClickListener) {
        this.onStatusClickListener = onStatusClickListener;
    }

    @Override
    protected void showViewHolder(BaseViewHolder holder, int position) {
        // Holders of any other type are left unbound.
        if (holder instanceof InvalidListHolder){
            InvalidListHolder invalidListHolder = (InvalidListHolder) holder;
            final CartDTO.CartDtoListBean item = getItem(position);

            invalidListHolder.tvName.setText(item.getGoodsName());
            // The shop price is formatted by NumberFormatUtils and then passed as the format
            // argument of the RMB_yuan string resource.
            invalidListHolder.tvPrice.setText(mContext.getString(R.string.RMB_yuan, NumberFormatUtils.formatNumber(item.getShopPrice())));
            RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(DensityUtils.dp2px(mContext, 5.0F), 0, RoundedCornersTransformation.CornerType.ALL);
            // Glide applies the transformations in order, so the bitmap is centre-cropped first
            // and its corners are rounded afterwards; the radius is 5dp converted to pixels for
            // this context.
            MultiTransformation<Bitmap> transformation = new MultiTransformation<>(new CenterCrop(), roundedCornersTransformation);
            ImageUtil.getInstance().loadNormalImage(mContext, item.getGoodsImg(), invalidListHolder.imgGoods, RequestOptions.bitmapTransform(transformation));
            invalidListHolder.tvNum.setText(String.valueOf(item.getNumber()));
            // INVISIBLE rather than GONE keeps the SKU slot's space, so rows with and without SKU
            // text keep the same layout.
            if (!TextUtils.isEmpty(item.getPropertyValue())){
                invalidListHolder.tvSku.setVisibility(View.VISIBLE);
                invalidListHolder.tvSku.setText(item.getPropertyValue());
            } else {
                invalidListHolder.tvSku.setVisibility(View.INVISIBLE);
            }
            // Each bind creates a fresh listener that replaces the one from the row's previous
            // item, so a recycled row deletes the item it now shows.
            invalidListHolder.tvDelete.setOnClickListener(new DeleteClickListener(this, invalidListHolder, item));
        }
    }
    /**
     * The holder's fields are filled by ButterKnife.bind in its constructor and cleared by the
     * binding's unbind.
     */
    public static class InvalidListHolder extends BaseViewHolder{

        @BindView(R.id.img_goods)
        ImageView imgGoods;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_sku)
        BLTextView tvSku;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.swipeMenu_invalid)
        public SwipeMenuLayout swipeMenuInvalid;

        InvalidListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public interface OnStatusClickListener{
        //编辑购物车的方法
        //入参：cartId status num type
        void onCartChanged(int cartId,boolean status,int num,int type);
    }

    static class DeleteClickListener implements View.OnClickListener {
        /**
         * Static description of onClick's execution. It is built once in the static initializer
         * and shared by every instance; each click wraps it with the current listener and view.
         */
        private static JoinPoint.StaticPart clickJoinPoint;

        final CartInvalidAdapter adapter;
        final CartInvalidAdapter.InvalidListHolder holder;
        final CartDTO.CartDtoListBean item;

        static {
            initJoinPoint();
        }

        DeleteClickListener(final CartInvalidAdapter adapter, final CartInvalidAdapter.InvalidListHolder invalidListHolder, final CartDTO.CartDtoListBean item) {
            this.adapter = adapter;
            this.holder = invalidListHolder;
            this.item = item;
        }

        private static void initJoinPoint() {
            Factory factory = new Factory("CartInvalidAdapter.java", DeleteClickListener.class);
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.fenrofen.becheery.ui.adapter.CartInvalidAdapter$DeleteClickListener", "android.view.View", "v", "", "void"), 62);
        }

        /**
         * Reports the item's cart id, checked flag and current count unchanged, with type 3.
         */
        private static final void handleClick(DeleteClickListener listener, View view, JoinPoint joinPoint) {
            // The swipe menu's quickClose() runs before the callback, whether or not a listener is set.
            listener.holder.swipeMenuInvalid.quickClose();
            if (listener.adapter.onStatusClickListener != null) {
                listener.adapter.onStatusClickListener.onCartChanged(listener.item.getCartId(), listener.item.isChecked(), listener.item.getNumber(), 3);
            }
        }

        private static final void filterRepeatedClick(DeleteClickListener listener, View view, JoinPoint joinPoint, TraceAspect traceAspect, ProceedingJoinPoint proceedingJoinPoint) {
            View value = null;
            final Object[] args = proceedingJoinPoint.getArgs();
            int length = args.length;
            for (int i = 0; i < length; ++i) {
                final Object o = args[i];
                value = null;
                if (o instanceof View) {
                    value = (View)o;
                    break;
                }
            }
            if (value == null) {
                return;
            }
            final Method method = ((MethodSignature)proceedingJoinPoint.getSignature()).getMethod();
            if (!method.isAnnotationPresent(SingleClick.class)) {
                return;
            }
            final SingleClick singleClick = method.getAnnotation(SingleClick.class);
            if (singleClick != null) {
                if (!XClickUtil.isFastDoubleClick(value, singleClick.value())) {
                    handleClick(listener, view, joinPoint);
                }
                return;
            }
            handleClick(listener, view, joinPoint);
        }

        @Override
        @SingleClick
        public void onClick(final View view) {
            // The join point carries this listener as both this and target, and the clicked view
            // as its only argument, which is what filterRepeatedClick searches for.
            final JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            filterRepeatedClick(this, view, joinPoint, TraceAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
        }
    }
}
