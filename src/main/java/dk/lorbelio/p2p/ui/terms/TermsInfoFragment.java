/*
 * Shows a terms summary, a link to the current terms and links to earlier terms. onCreateView
 * keeps references to four views, and onViewCreated requests the terms from CustomerService. The
 * callback binds them on success and hands failures to the base class. Every link view carries its
 * URL as a tag, and one shared listener opens it with an ACTION_VIEW intent.
 */
package dk.lorbelio.p2p.ui.terms;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnefen.tmf.core.service.ServiceResult2;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.LegacyFragment;
import dk.lorbelio.p2p.exceptions.ActivityNotResolvedException;
import dk.lorbelio.p2p.feature.notify.NotifyException;
import dk.lorbelio.p2p.helper.ActivityLauncher;
import dk.lorbelio.p2p.service.backend.FragmentCallback;
import dk.lorbelio.p2p.service.model.TermsInfo;
import dk.lorbelio.p2p.service.CustomerService;

public class TermsInfoFragment extends LegacyFragment {
    public static final String TAG = TermsInfoFragment.class.getName();
    private TextView summaryView;
    private TextView termsUrlView;
    private TextView historyTitleView;
    private ViewGroup historyItemsContainer;

    /**
     * Shared by the current-terms link and every history item; it reads the URL from the clicked
     * view's tag, so any view given this listener needs a String tag set first.
     */
    private View.OnClickListener termsLinkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The U+2013 character is replaced by its UTF-8 percent-encoding so Uri.parse receives
            // it escaped.
            intent.setData(Uri.parse(((String)v.getTag()).replace("\u2013", "%E2%80%93")));

            try {
                ActivityLauncher.startActivitySafely(getActivity(), intent);
            } catch (ActivityNotResolvedException e) {
                // When no activity can handle the link, the exception's message goes to the base
                // class error display instead of escaping the click handler.
                showErrorDetailsLegacy(e.getLocalizedMessage(), e, new NotifyException());
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rv = inflater.inflate(R.layout.fragment_terms_info, container, false);
        setupLoaderViews(rv);

        summaryView = (TextView) rv.findViewById(R.id.tv_summary);
        termsUrlView = (TextView) rv.findViewById(R.id.tv_terms_url);
        historyTitleView = (TextView) rv.findViewById(R.id.tv_terms_history_title);
        historyItemsContainer = (ViewGroup) rv.findViewById(R.id.w_history_items);

        return rv;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loader stays up until the callback's onFinally runs showData.
        showLoader();
        CustomerService.getInstance().getTermsInfo(new FragmentCallback<TermsInfo>(this) {
            @Override
            public void onFinally() {
                showData();
            }

            @Override
            public void onErrorResult(ServiceResult2<TermsInfo> result) {
                handleServiceErrorLegacy(result, true, new NotifyException());
            }

            @Override
            public void onSuccessResult(ServiceResult2<TermsInfo> result) {
                // A delivered response can still report failure in its payload; that case goes to
                // the same error handling as a failed call.
                if (result.getData().isSuccess()) {
                    bindTerms(result.getData());
                } else {
                    handleServiceErrorLegacy(result, true, new NotifyException());
                }
            }
        });
    }

    private void bindTerms(TermsInfo data) {
        summaryView.setText(data.getTermsSummary());
        termsUrlView.setText(data.getTermsTitle());
        termsUrlView.setTag(data.getTermsUrl());
        termsUrlView.setOnClickListener(termsLinkClickListener);

        // Cleared first so binding again does not append duplicate history items.
        historyItemsContainer.removeAllViews();

        // Null and empty history are treated alike: the section title is hidden and no items are
        // added.
        if (data.getTermsHistory() == null || data.getTermsHistory().isEmpty()) {
            historyTitleView.setVisibility(View.GONE);
        } else {
            historyTitleView.setVisibility(View.VISIBLE);

            LayoutInflater inflater = LayoutInflater.from(getContext());

            for (int i = 0; i< data.getTermsHistory().size(); i++) {
                // Inflated without a parent, so the item layout's root layout parameters are
                // ignored and addView applies the container's defaults.
                TextView historyItemView = (TextView) inflater.inflate(R.layout.item_terms_history, null);
                historyItemView.setText(data.getTermsHistory().get(i).getTitle());
                historyItemView.setTag(data.getTermsHistory().get(i).getUrl());
                historyItemView.setOnClickListener(termsLinkClickListener);
                historyItemsContainer.addView(historyItemView);
            }
        }
    }
}
