/*
 * Base for fragments that draw from shared application data: setLoadedData stores the data and
 * then calls the afterLoadData hook, which subclasses override to render. onAttach keeps the host
 * context and, if the host implements INavigation, uses it for navigation. getContextNullSafety
 * returns the first context it can find from several sources.
 */
package pl.fenretro.vistula.ui.shop;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import pl.fenretro.vistula.model.ApplicationData;
import pl.fenretro.vistula.ui.interfaces.INavigation;

public abstract class BaseAppDataFragment extends Fragment {

	protected INavigation _navigation;
	/**
	 * Stays null until setLoadedData is called, so subclasses should read it only from
	 * afterLoadData or later.
	 */
	protected ApplicationData _applicationData;

	public void setLoadedData(ApplicationData applicationData) {
		_applicationData = applicationData;
		afterLoadData();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	private Context contextNullSafe;
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		contextNullSafe = context;
		if (context instanceof INavigation) {
			// If the host does not implement INavigation, _navigation stays null, and callers have
			// to check it.
			this._navigation = (INavigation) context;
		}
	}

	/**
	 * Sources are tried in order: the fragment's context, its activity, the context saved in
	 * onAttach, then its view's context. After these come the require variants, which throw
	 * IllegalStateException instead of returning null when nothing is available.
	 */
	protected Context getContextNullSafety(){
		if (getContext() != null){
			return getContext();
		}else if (getActivity() != null){
			return getActivity();
		}else if (contextNullSafe != null){
			return contextNullSafe;
		} else if (getView() != null && getView().getContext() != null){
			return getView().getContext();
		}else if (requireContext() != null){
			return requireContext();
		}else if (requireActivity() != null){
			return requireActivity();
		}else if (requireView() != null && requireView().getContext() != null){
			return requireView().getContext();
		}
		return null;
	}

	protected void afterLoadData() {}
}
