/*
 * A presenter hands its view the loaded channel list and a PagerAdapter, tells it to build the
 * tabs, and reads back which page is shown.
 */
package contract;

import androidx.viewpager.widget.PagerAdapter;

import com.drasabex.app.news.infostream.model.entity.Config;

import java.util.List;

/**
 * What a channel presenter asks of the pager view that shows its pages (InfoStreamPager,
 * TemplatePager). Java, so that Kotlin callers may read getCurrentPage() as currentPage.
 */
public interface InfoStreamView {

    void onChannelsLoaded(List<Config.Data> channels);

    void setAdapter(PagerAdapter adapter);

    int getCurrentPage();

    void setupTabs();
}
