/*
 * A ListView adapter that holds a list of items and may add one footer row showing paging status,
 * chosen by the state field. The footer can show loading, no more, an error, or a hidden
 * placeholder. getCount adds the footer row in those states, and getView draws the footer at the
 * last position while passing every other position to getRealView. getRealView reuses or builds a
 * subclass view holder, stored as the row view's tag, and hands it to bindViewHolder with the
 * matching item. Each mutator changes the list and then calls notifyDataSetChanged so the list
 * redraws.
 */
package com.midatia.common.base;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.midatia.common.R;
import com.midatia.common.kit.utils.TDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据源泛型 <T>
 * <p>
 * 数据绑定的VIewHolder 泛型 listview适配器
 * <p>
 * 附带 上拉加载更多功能
 */
public abstract class ListBaseAdapter<T, V extends ListBaseAdapter.BaseViewHolder> extends BaseAdapter {

    public static final int STATE_EMPTY_ITEM = 0;
    public static final int STATE_LOAD_MORE = 1;
    public static final int STATE_NO_MORE = 2;
    public static final int STATE_NO_DATA = 3;
    public static final int STATE_LESS_ONE_PAGE = 4;
    public static final int STATE_NETWORK_ERROR = 5;

    /**
     * Starts in the footer-less state, so until setState is called the row count equals the data
     * size.
     */
    protected int state = STATE_LESS_ONE_PAGE;

    protected int mScreenWidth;
    protected List<T> _data = new ArrayList<>();

    /**
     * String resource ids shown in the footer while loading and once paging has finished;
     * setLoadmoreText and setLoadFinishText replace them.
     */
    protected int _loadmoreText = R.string.midatia_loading;
    protected int _loadFinishText = R.string.midatia_loading_no_more;

    protected LayoutInflater getLayoutInflater(ViewGroup vg) {
        return getLayoutInflater(vg.getContext());
    }

    /**
     * Cached after the first lookup, so later calls return the inflater from the first context
     * passed in, even when given another one.
     */
    private LayoutInflater mInflater;

    protected LayoutInflater getLayoutInflater(Context context) {
        if (mInflater == null) {
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        return mInflater;
    }

    protected View getConvertView(ViewGroup parent, int layoutId) {
        // Inflates with a null parent, so layout params on the layout's root element are not
        // resolved against the list.
        return getLayoutInflater(parent).inflate(layoutId, null);
    }

    public void setScreenWidth(int screenWidth) {
        mScreenWidth = screenWidth;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    @Override
    public int getCount() {
        int count = 0;
        // Example with 10 items: STATE_LOAD_MORE, STATE_NO_MORE, STATE_NETWORK_ERROR and
        // STATE_EMPTY_ITEM give 11 rows, the last being the footer. STATE_LESS_ONE_PAGE and
        // unknown states give 10, and STATE_NO_DATA gives 0 even though the items stay stored.
        switch (getState()) {
            case STATE_LESS_ONE_PAGE:
                count = getDataSize();
                break;
            case STATE_LOAD_MORE:
            case STATE_NETWORK_ERROR:
            case STATE_EMPTY_ITEM:
                count = getDataSize() + 1;
                break;
            case STATE_NO_MORE:
                count = getDataSize() + 1;
                break;
            case STATE_NO_DATA:
                count = 0;
                break;
            default:
                count = getDataSize();
                break;
        }
        return count;
    }

    public int getDataSize() {
        return _data.size();
    }

    @Override
    public Object getItem(int arg0) {
        return getItemValue(arg0);
    }

    public T getItemValue(int arg0) {
        // Returns null instead of throwing for positions outside the list, which includes the
        // footer position.
        return _data.size() > arg0 && arg0 >= 0 ? _data.get(arg0) : null;
    }

    @Override
    public long getItemId(int arg0) {
        // The position itself serves as the id, so an item's id changes when rows are inserted or
        // removed before it.
        return arg0;
    }

    public void setData(List<T> data) {
        // The given list is stored by reference, so later changes the caller makes to it show in
        // the adapter.
        _data = data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        if (_data == null) {
            _data = new ArrayList<T>();
        }
        return _data;
    }

    public void addData(List<T> data) {
        if (_data == null) {
            _data = new ArrayList<T>();
        }

        _data.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(int index, List<T> data) {
        if (_data == null) {
            _data = new ArrayList<T>();
        }

        // index must lie between 0 and the current size, or List.addAll throws
        // IndexOutOfBoundsException.
        _data.addAll(index, data);
        notifyDataSetChanged();
    }

    public void addItem(T data) {
        if (_data == null) {
            _data = new ArrayList<T>();
        }

        _data.add(data);
        notifyDataSetChanged();
    }

    public void addItem(int index, T data) {
        if (_data == null) {
            _data = new ArrayList<T>();
        }

        _data.add(index, data);
        notifyDataSetChanged();
    }

    public void removeItem(T data) {
        _data.remove(data);
        notifyDataSetChanged();
    }

    public void clear() {
        _data.clear();
        notifyDataSetChanged();
    }

    public void setLoadmoreText(int resId) {
        _loadmoreText = resId;
    }

    public void setLoadFinishText(int resId) {
        _loadFinishText = resId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view;

        // The footer sits at getCount() - 1, which equals the data size only in the four states
        // that add a row. With 10 items in STATE_NO_MORE, position 10 is the footer and positions
        // 0 to 9 are items.
        if (position == getCount() - 1
                && (getState() == STATE_LOAD_MORE ||
                getState() == STATE_NO_MORE ||
                getState() == STATE_EMPTY_ITEM ||
                getState() == STATE_NETWORK_ERROR)) {
            // The footer is inflated afresh on every call and convertView is not reused for it.
            view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.midatia_list_cell_footer, null);
            ProgressBar progress = (ProgressBar) view.findViewById(R.id.progressbar);
            TextView text = (TextView) view.findViewById(R.id.text);

            switch (getState()) {
                // The placeholder row still counts in getCount, but the footer and its children
                // are hidden.
                case STATE_EMPTY_ITEM:
                    progress.setVisibility(View.GONE);
                    view.setVisibility(View.GONE);
                    text.setVisibility(View.GONE);
                    break;
                case STATE_LOAD_MORE:
                    view.setVisibility(View.VISIBLE);
                    progress.setVisibility(View.VISIBLE);
                    text.setVisibility(View.VISIBLE);
                    text.setText(_loadmoreText);
                    break;
                case STATE_NO_MORE:
                    view.setVisibility(View.VISIBLE);
                    progress.setVisibility(View.GONE);
                    text.setVisibility(View.VISIBLE);
                    text.setText(_loadFinishText);
                    break;
                case STATE_NETWORK_ERROR:
                    view.setVisibility(View.VISIBLE);
                    progress.setVisibility(View.GONE);
                    text.setVisibility(View.VISIBLE);
                    // Picks one of two fixed messages depending on whether TDevice reports an
                    // internet connection.
                    if (TDevice.hasInternet())
                        text.setText("对不起,出错了");
                    else
                        text.setText("没有可用的网络");
                    break;
                default:
                    progress.setVisibility(View.GONE);
                    view.setVisibility(View.GONE);
                    text.setVisibility(View.GONE);
                    break;
            }

        } else {
            view = getRealView(position, convertView, parent);
        }
        return view;
    }

    protected View getRealView(int position, View convertView, ViewGroup parent) {
        // Subclasses override getItemViewType to use several holder types; BaseAdapter returns 0
        // by default.
        int viewType = getItemViewType(position);
        V vh;
        // A recycled view with no holder tag, or whose holder was built for another view type,
        // cannot be rebound, so a new holder is created.
        if (convertView == null || convertView.getTag() == null
                ) {
            Pair<V, View> pair = createViewHolderInner(viewType, position, parent);
            convertView = pair.second;
            vh = pair.first;

        } else {
            vh = (V) convertView.getTag();
            if (vh.getViewType() != viewType) {
                Pair<V, View> pair = createViewHolderInner(viewType, position, parent);
                convertView = pair.second;
                vh = pair.first;
            }
        }
        // Binding runs for new and recycled views alike, so bindViewHolder must set every field it
        // uses.
        bindViewHolder(viewType, vh, position, getItemValue(position));

        return convertView;
    }

    private Pair<V, View> createViewHolderInner(int viewType, int position, ViewGroup parent) {
        V vh = createViewHolder(viewType, position, parent);
        // Tagging the root view with the holder lets getRealView find the holder again when the
        // row is recycled.
        if (vh != null && vh.getRootView() != null) {
            View convertView = vh.getRootView();
            convertView.setTag(vh);
            return new Pair<V, View>(vh, convertView);
        } else {
            throw new NullPointerException(
                    "createViewHolder can not return null value,and rootView can not be null.");
        }
    }

    public abstract V createViewHolder(int viewType, int position, ViewGroup parent);

    public abstract void bindViewHolder(int viewType, V vh, int position, T bean);

    /**
     * Base for subclass holders; the constructor binds annotated view fields through ButterKnife,
     * so subclass fields are usable once super returns.
     */
    public static class BaseViewHolder {
        private View rootView;
        private int viewType;

        public View getRootView() {
            return rootView;
        }

        public int getViewType() {
            return viewType;
        }

        public BaseViewHolder(View itemView, int viewType) {
            this.rootView = itemView;
            this.viewType = viewType;
            ButterKnife.bind(this, itemView);
        }

    }

    public boolean hasMoreData() {
        // True only when another page may be requested and at least one item is loaded, so an
        // empty list never reports more data.
        return (getState() == STATE_LOAD_MORE || getState() == STATE_NETWORK_ERROR) && getDataSize() > 0;
    }

    public T getLastDataItem() {
        // Returns null when the list is empty; otherwise the last stored item, never the footer.
        return _data.size() > 0 ? _data.get(_data.size() - 1) : null;
    }

}
