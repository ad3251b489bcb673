/*
 * Shows the news items of one category in a RecyclerView and passes list clicks and locally
 * broadcast news items to a CategoryPresenter, which updates the screen through the CategoryView
 * methods. The Category arrives in the arguments bundle under "category", so an instance must come
 * from newInstance before buildPresenter runs. The presenter is reset when the activity is
 * created, started in onStart and stopped in onStop. The receiver methods are exposed through
 * CategoryView and are not called from this class's own lifecycle.
 */
package io.lannedex.android.ui.category.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.lannedex.android.R;
import io.lannedex.android.data.db.AppDatabase;
import io.lannedex.android.data.prefs.AppPreferences;
import io.lannedex.android.ui.base.BaseFragment;
import io.lannedex.android.ui.common.LineDividerDecoration;
import io.lannedex.android.ui.common.OnItemClickListener;
import io.lannedex.android.ui.category.presenter.CategoryPresenter;
import io.lannedex.android.ui.category.adapter.NewsItemAdapter;
import io.lannedex.android.ui.model.Category;
import io.lannedex.android.ui.model.NewsItem;
import io.lannedex.android.ui.videoPlaying.views.VideoPlayingActivity;

import java.util.List;

public class CategoryFragment extends BaseFragment<CategoryPresenter> implements CategoryView {

    /**
     * Empty-state label; it is bound in onCreateView and nulled by unbind in onDestroyView, so it
     * exists only while the view does.
     */
    @BindView(R.id.tvZeroCase)
    AppCompatTextView tvZeroCase;

    @BindView(R.id.rvNews)
    RecyclerView rvNews;

    /**
     * Created in onViewCreated, so showNewsItems and addNewsItem need the view to exist first.
     */
    private NewsItemAdapter adapter;
    private Unbinder unbinder;


    /**
     * Handles the Intents broadcast locally under "news-item-broadcast"
     */
    private BroadcastReceiver newsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Extract data included in the Intent
            NewsItem newsItem = intent.getParcelableExtra("newsItem");
            // A broadcast without a "newsItem" extra yields null, and that null goes to the
            // presenter unchanged.
            getPresenter().onArticle(newsItem);
        }
    };


    @Override
    public CategoryPresenter createPresenter() {
        return buildPresenter();
    }


    /**
     * Android keeps the arguments bundle when it re-creates the fragment, and buildPresenter reads
     * the category back under the same "category" key.
     */
    public static CategoryFragment newInstance(Category category) {
        Bundle args = new Bundle();
        args.putParcelable("category", category);

        CategoryFragment fragment = new CategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs an attached fragment for getContext() and arguments set by newInstance; without them
     * getArguments() is null and the call throws.
     */
    public CategoryPresenter buildPresenter() {
        AppPreferences prefs = AppPreferences.getInstance(getContext());
        AppDatabase database = AppDatabase.getInstance(getContext());
        return new CategoryPresenter(prefs, database, getArguments().getParcelable("category"));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_category, container, false);
        // The @BindView fields stay null until this call; the returned Unbinder is kept so
        // onDestroyView can clear them.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvNews.setLayoutManager(new LinearLayoutManager(getContext()));
        rvNews.addItemDecoration(new LineDividerDecoration(getContext(), 0));

        // Only the clicked position reaches the presenter, not the NewsItem itself.
        adapter = new NewsItemAdapter(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                getPresenter().onItemSelected(position);
            }
        });
        rvNews.setAdapter(adapter);
    }

    // Fragment callback taking the saved state; resets the presenter.
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs before onStart, so the reset comes before start, also after
        // re-creation.
        getPresenter().reset();
    }

    // Fragment callback; starts the presenter.
    @Override
    public void onStart() {
        super.onStart();
        getPresenter().start();
    }

    // Fragment callback; stops the presenter.
    @Override
    public void onStop() {
        // onStart starts the presenter after super and this stops it before super, so the
        // presenter runs only inside the started state.
        getPresenter().stop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, tvZeroCase and rvNews are null until onCreateView binds a new view.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * LocalBroadcastManager delivers to newsReceiver only broadcasts sent inside this process.
     */
    @Override
    public void registerReceiver() {
        // Register to receive news items broadcast locally.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(newsReceiver,
                new IntentFilter("news-item-broadcast"));

    }


    // Unregister to stop listening messages.
    @Override
    public void unregisterReceiver() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(newsReceiver);
    }


    @Override
    public void showNewsItems(List<NewsItem> newsItemList) {
        adapter.setArticles(newsItemList);
    }

    @Override
    public void addNewsItem(NewsItem newsItem) {
        adapter.addArticle(newsItem);
    }


    @Override
    public void showEmptyState() {
        tvZeroCase.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyState() {
        tvZeroCase.setVisibility(View.GONE);
    }

    @Override
    public void openVideo(Category category, int position) {
        // getActivity() must be non-null here; calling overridePendingTransition right after
        // starting the activity sets the animations for that transition.
        VideoPlayingActivity.start(getContext(), category, position);
        getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }
}
