/*
 * Shows the buyable cart lines as rows with image, name, optional SKU text, price, count, minus
 * and plus buttons and a swipe-revealed delete button. showViewHolder fills a row from its
 * CartDtoListBean, enables the minus and plus buttons from the current count, and attaches click
 * handlers on each bind. Minus and plus report the item with the new count as types 2 and 1, and
 * delete reports type 3 after closing the swipe menu. A tap on the image goes to the base
 * adapter's item-click listener. Image and delete taps pass through an AspectJ join point and
 * filterRepeatedClick, which drops taps flagged as fast repeats.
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
import com.noober.background.view.BLImageView;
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

public class CartNyuanAdapter extends BaseRecyclerAdapter<CartDTO.CartDtoListBean> {
    /**
     * Null until setOnStatusClickListener is called; until then, minus, plus and delete taps send
     * nothing.
     */
    OnStatusClickListener onStatusClickListener;
    public CartNyuanAdapter(Context context) {
        super(context);
    }


    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        // Every row uses item_cart_nyuan, and viewType is ignored.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_cart_nyuan, parent, false));
    }

    public void setOnStatusClickListener(OnStatusClickListener onStatusClickListener) {
        this.onStatusClickListener = onStatusClickListener;
    }

    @Override
    protected void showViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ViewHolder){
            ViewHolder viewHolder = (ViewHolder) holder;
            final CartDTO.CartDtoListBean item = getItem(position);
            viewHolder.tvName.setText(item.getGoodsName());
            // The formatted shop price is the format argument of the RMB_yuan string resource.
            viewHolder.tvPrice.setText(mContext.getString(R.string.RMB_yuan, NumberFormatUtils.formatNumber(item.getShopPrice())));
            viewHolder.tvNum.setText(String.valueOf(item.getNumber()));
            // The corner radius is 5dp in pixels. Because CenterCrop comes first in the
            // MultiTransformation, Glide rounds the corners of the already-cropped bitmap.
            RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(DensityUtils.dp2px(getContext(), 5.0F), 0, RoundedCornersTransformation.CornerType.ALL);
            MultiTransformation<Bitmap> transformation = new MultiTransformation<>(new CenterCrop(), roundedCornersTransformation);
            ImageUtil.getInstance().loadNormalImage(mContext, item.getGoodsImg(), viewHolder.imgGoods, RequestOptions.bitmapTransform(transformation));
            // An empty or null SKU value hides the text as INVISIBLE, which keeps its space so the
            // rows line up.
            if (!TextUtils.isEmpty(item.getPropertyValue())){
                viewHolder.tvSku.setVisibility(View.VISIBLE);
                viewHolder.tvSku.setText(item.getPropertyValue());
            } else {
                viewHolder.tvSku.setVisibility(View.INVISIBLE);
            }
            // Minus works only above 1, and plus only from 1 to 98. A count of 1 enables plus
            // only, 99 enables minus only, and 0 disables both.
            viewHolder.imgReduce.setEnabled(item.getNumber() > 1);
            viewHolder.imgIncrement.setEnabled(item.getNumber() < 99 && item.getNumber() > 0);

            // The lambdas and listeners capture this bind's item. Setting them replaces the ones
            // left from the row's previous item when the holder is recycled.
            viewHolder.imgReduce.setOnClickListener(v -> reduceNumber(item, v));
            viewHolder.imgIncrement.setOnClickListener(v -> incrementNumber(item, v));
            // The image listener also keeps the position at the time of this bind and passes it on
            // to the item-click listener.
            viewHolder.imgGoods.setOnClickListener(new GoodsImageClickListener(this, viewHolder, position, item));
            viewHolder.tvDelete.setOnClickListener(new DeleteClickListener(this, viewHolder, item));
        }
    }
    /**
     * Sends the count minus one with type 2; for example, a count of 3 sends 2. This method
     * changes neither the item nor the row itself.
     */
    private void reduceNumber(CartDTO.CartDtoListBean model, View view){
        if (onStatusClickListener != null){
            onStatusClickListener.onCartChanged(model.getCartId(),model.isChecked(),model.getNumber()-1,2);
        }
    }
    /**
     * Sends the count plus one with type 1; for example, 3 becomes 4. The 99 cap comes from
     * disabling the button in showViewHolder, not from a check here.
     */
    private void incrementNumber(CartDTO.CartDtoListBean model, View view){
        if (onStatusClickListener != null){
            onStatusClickListener.onCartChanged(model.getCartId(),model.isChecked(),model.getNumber()+1,1);
        }
    }

    /**
     * The holder's view fields are filled through ButterKnife.bind in the constructor and released
     * by the binding's unbind.
     */
    public static class ViewHolder extends BaseViewHolder{
        @BindView(R.id.img_goods)
        ImageView imgGoods;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_sku)
        BLTextView tvSku;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.img_reduce)
        BLImageView imgReduce;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.img_increment)
        BLImageView imgIncrement;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.swipeMenu_normal)
        SwipeMenuLayout swipeMenuNormal;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * In every call from this adapter, cartId and checked come from the item itself. num is the
     * new count for types 1 and 2 and the unchanged count for type 3.
     */
    public interface OnStatusClickListener{
        //编辑购物车的方法
        //入参：cartId checked num type
        //类型（增量1 减量2 删除3）
        void onCartChanged(int cartId,boolean checked,int num,int type);
        //编辑购物车的方法
        //入参：cartId skuId number
        void onSkuChanged(int cartId,int skuId,int number);
    }

    static class GoodsImageClickListener implements View.OnClickListener {
        /**
         * Built once in the static initializer and shared by every instance; each click wraps it,
         * together with the current listener and view, into a join point.
         */
        private static JoinPoint.StaticPart clickJoinPoint;

        final CartNyuanAdapter adapter;
        final CartNyuanAdapter.ViewHolder holder;
        final int position;
        final CartDTO.CartDtoListBean item;

        static {
            initJoinPoint();
        }

        GoodsImageClickListener(final CartNyuanAdapter adapter, final CartNyuanAdapter.ViewHolder viewHolder, final int position, final CartDTO.CartDtoListBean item) {
            this.adapter = adapter;
            this.holder = viewHolder;
            this.position = position;
            this.item = item;
        }

        private static void initJoinPoint() {
            Factory factory = new Factory("CartNyuanAdapter.java", GoodsImageClickListener.class);
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.fenrofen.becheery.ui.adapter.CartNyuanAdapter$GoodsImageClickListener", "android.view.View", "v", "", "void"), 75);
        }

        /**
         * Passes the image view, not the clicked view argument, along with the stored position and
         * item. If no item-click listener is set on the base adapter, the tap does nothing.
         */
        private static final void handleClick(GoodsImageClickListener listener, View view, JoinPoint joinPoint) {
            final BaseRecyclerAdapter.OnItemClickListener mOnItemClickListener = listener.adapter.mOnItemClickListener;
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(listener.holder.imgGoods, listener.position, listener.item);
            }
        }

        private static final void filterRepeatedClick(GoodsImageClickListener listener, View view, JoinPoint joinPoint, TraceAspect traceAspect, ProceedingJoinPoint proceedingJoinPoint) {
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
            // The join point holds this listener as both this and target, and the view as its
            // single argument, which filterRepeatedClick then searches for a View.
            final JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            filterRepeatedClick(this, view, joinPoint, TraceAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
        }
    }

    static class DeleteClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart clickJoinPoint;

        final CartNyuanAdapter adapter;
        final CartNyuanAdapter.ViewHolder holder;
        final CartDTO.CartDtoListBean item;

        static {
            initJoinPoint();
        }

        DeleteClickListener(final CartNyuanAdapter adapter, final CartNyuanAdapter.ViewHolder viewHolder, final CartDTO.CartDtoListBean item) {
            this.adapter = adapter;
            this.holder = viewHolder;
            this.item = item;
        }

        private static void initJoinPoint() {
            Factory factory = new Factory("CartNyuanAdapter.java", DeleteClickListener.class);
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.fenrofen.becheery.ui.adapter.CartNyuanAdapter$DeleteClickListener", "android.view.View", "v", "", "void"), 84);
        }

        /**
         * Reports the item with its unchanged count and type 3.
         */
        private static final void handleClick(DeleteClickListener listener, View view, JoinPoint joinPoint) {
            // The swipe menu's quickClose() runs before the callback, even when no listener is set.
            listener.holder.swipeMenuNormal.quickClose();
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
            // Builds the join point the same way as the image listener does, but from this class's
            // own static part.
            final JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            filterRepeatedClick(this, view, joinPoint, TraceAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
        }
    }
}
