/*
 * Builds the home screen from the loaded application data, with one view per category, placed in a
 * vertical layout. Categories of type 1 show image posts if any match the login state and gender,
 * and otherwise a video post. Categories of type 2 show a club view that opens the club screen
 * when tapped. The fragment remembers the login state and gender it last drew with: a change in
 * gender rebuilds the whole list on resume, and a change in login state refreshes only the club
 * points.
 */
package pl.fenretro.vistula.ui.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.helpers.UserHelper;
import pl.fenretro.vistula.helpers.ViewHelper;
import pl.fenretro.vistula.model.Category;
import pl.fenretro.vistula.model.Section;
import pl.fenretro.vistula.ui.views.main.MainCLubView;
import pl.fenretro.vistula.ui.views.main.MainCategoryView;
import pl.fenretro.vistula.ui.views.sections.VideoPostView;

public class HomeFragment extends BaseAppDataFragment implements View.OnClickListener
{
	@BindView(R.id.main_categories_layout)
	LinearLayout _categoriesLayout;

	/**
	 * Becomes true only after a full draw completes without an exception. Until then, checkRefresh
	 * and checkGender do not redraw.
	 */
	boolean _afterLoadData = false;

	MainCLubView _mainClubView;

	/**
	 * Holds the video views from the last build. onResume calls attached on each one, and
	 * clearData empties the list along with the layout.
	 */
	List<VideoPostView> _videoViews = new ArrayList<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_lastLoggedStatus = UserHelper.isLogged();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home, container,false);
		ButterKnife.bind(this,view);
		return view;
	}

	@Override
	public void onResume() {
		for (VideoPostView v : _videoViews){
			v.attached();
		}
		super.onResume();
		checkGender();
	}

	private void showClubData(){
		// Stays null until a type 2 category has been drawn.
		if (_mainClubView == null) return;
		if (UserHelper.isInClub())
		{
			// Points are shown only for club members. Anyone else gets null, which the club view
			// receives as its value.
			_mainClubView.setPoints(UserHelper.getPoints());
		}else {
			_mainClubView.setPoints(null);
		}
	}

	@Override
	protected void afterLoadData() {
		super.afterLoadData();
		// Any exception while drawing is ignored, and it leaves _afterLoadData false.
		try{
			showData();
			showClubData();

			_afterLoadData = true;
		}catch (Exception e){

		}
	}

	private void clearData(){
		_categoriesLayout.removeAllViews();
		_videoViews.clear();
	}


	boolean _lastLoggedStatus;
	boolean _lastGender;

	public void checkRefresh(){
		// A change in login state triggers only the club points update. The category views drawn
		// for the old state are not rebuilt here.
		if (_lastLoggedStatus != UserHelper.isLogged()){
			_lastLoggedStatus = UserHelper.isLogged();
			if (_afterLoadData) {
				showClubData();
			}
		}
	}

	private void checkGender() {
		// Example: if the last draw used one gender and the stored gender has since changed, the
		// next onResume clears the layout and draws it again.
		if (_afterLoadData && _lastGender != UserHelper.getGender()) {
			showData();
			showClubData();
		}
	}

	private void showData() {
		// The gender is recorded before drawing, so checkGender compares against the gender that
		// was actually rendered.
		_lastGender = UserHelper.getGender();
		clearData();

		for (Category category : _applicationData.getCategory()){
			// Categories with any type other than 1 or 2 are skipped.
			if (1 == category.getCategoryTypeId()){
				List<Section> posts = _applicationData.getPostsMainImage(category.getCategoryId(), UserHelper.isLogged(), UserHelper.getGender());
				// For example, if no image posts match, the video for the category is shown
				// instead; if there is no video either, the category adds nothing.
				if (posts.size() > 0){
					MainCategoryView categoryView = new MainCategoryView(getContextNullSafety(), posts, category.getCategoryId(), getChildFragmentManager());
					ViewHelper.setBottomMarginAsync(categoryView);
					_categoriesLayout.addView(categoryView);
				}else {
					Section video = _applicationData.getPostsMainVideo(category.getCategoryId());
					if (video != null){
						VideoPostView videoPostView = new VideoPostView(getContextNullSafety(), video);
						ViewHelper.setBottomMarginAsync(videoPostView);
						_categoriesLayout.addView(videoPostView);

						_videoViews.add(videoPostView);
					}
				}
			}else if (2 == category.getCategoryTypeId()){
				// Each type 2 category creates a new club view. Only the most recent one stays
				// referenced, so it is the only one updated by showClubData and matched in
				// onClick.
				_mainClubView = new MainCLubView(getContextNullSafety());
				ViewHelper.setBottomMarginAsync(_mainClubView);
				_categoriesLayout.addView(_mainClubView);

				_mainClubView.setOnClickListener(this);
			}
		}
	}

	public void showSite(String url) {
	}

	@Override
	public void onClick(View v) {
		// Nothing happens if the host does not provide navigation.
		if (_mainClubView == v && _navigation != null){
			_navigation.showClubActivity();
		}
	}
}
