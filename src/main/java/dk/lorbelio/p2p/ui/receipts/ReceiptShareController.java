/*
 * Shares receipts with contacts through ReceiptService and handles receipts the backend could not
 * share by prompting the user to send them by email instead. For email, each receipt's PDF is
 * fetched with DownloadManager, and once every download has finished they are attached to a single
 * ACTION_SEND_MULTIPLE chooser. A single PDF can also be opened directly, from a local copy if one
 * exists or after downloading it through PdfManager. The host list view and the fragment are
 * static fields set by create, so create must run first, and every instance acts on the fragment
 * passed to the latest create call. The finished download URIs also live in a static list that
 * collects one batch and is cleared when the mail is sent.
 */
package dk.lorbelio.p2p.ui.receipts;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.obnefen.tmf.core.service.ServiceResult2;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.base.LegacyFragment;
import dk.lorbelio.p2p.exceptions.ActivityNotResolvedException;
import dk.lorbelio.p2p.feature.component.prompt.PromptDialog;
import dk.lorbelio.p2p.feature.notify.NotifyException;
import dk.lorbelio.p2p.helper.ActivityLauncher;
import dk.lorbelio.p2p.service.ReceiptService;
import dk.lorbelio.p2p.service.backend.DbBackendException;
import dk.lorbelio.p2p.service.backend.FragmentCallback;
import dk.lorbelio.p2p.service.model.ReceiptNotShared;
import dk.lorbelio.p2p.service.model.ReceiptsShare;
import dk.lorbelio.p2p.utils.PdfManager;
import dk.lorbelio.p2p.widget.receipt.ReceiptSharer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import kotlinx.coroutines.Job;

import timber.log.Timber;

public class ReceiptShareController {
    /**
     * Same object as baseFragment, cast to the list view interface in create.
     */
    private static ReceiptsListView host;
    /**
     * Overwritten on each enqueue, so after a batch it holds only the last request's id; each
     * receiver compares against its own copy in requestId instead.
     */
    private long downloadId;
    private static LegacyFragment baseFragment;
    /**
     * Collects content URIs of completed downloads; its size is compared with the batch size to
     * detect when the last download finishes.
     */
    private static ArrayList<Uri> downloadedUris = new ArrayList<>();

    /**
     * The view argument is not read here; the contacts and ids go to ReceiptService, and the
     * callback below handles both full and partial results.
     */
    private void shareReceipts(List<String> ids, View v, List<String> contacts) {
        FragmentCallback<ReceiptsShare> callback = new FragmentCallback<ReceiptsShare>(baseFragment) {
            @Override
            public void onErrorResult(final ServiceResult2<ReceiptsShare> serviceResult) {
                // A backend error may still carry a ReceiptsShare body listing what failed; if
                // that body cannot be parsed, the generic error handling is used instead.
                if (serviceResult.getException() instanceof DbBackendException) {
                    DbBackendException backendException = (DbBackendException) serviceResult.getException();
                    ReceiptsShare share;
                    try {
                        share = ReceiptsShare.fromJSON(backendException.getJson());
                    } catch (Exception e2) {
                        baseFragment.handleServiceErrorLegacy (serviceResult, false, new NotifyException());
                        return;
                    }

                    List<ReceiptNotShared> notSharedList = share.getReceiptsNotShared();
                    // More than one failed receipt always gets the multiple-receipts prompt, while
                    // exactly one is handled by its numeric fail code below.
                    if (notSharedList != null && notSharedList.size() > 1) {
                        showMultipleInvalidPrompt(notSharedList);
                    } else if (notSharedList != null && notSharedList.size() == 1) {
                        int data = Integer.parseInt(share.getReceiptsNotShared().get(0).getFailCode());
                        // Prompt request codes 31371, 31372 and 31374 are the same codes that
                        // showInvalidUserPrompt, showInvalidReceiptPrompt and showDownloadPrompt
                        // pass on.
                        if (data == 33321) {
                            host.showNotSharedReceipts(share.getReceiptsNotShared());
                            PromptDialog.showPrompt(baseFragment,
                                    31371,
                                    baseFragment.getString(R.string.receipts_share_receipt_invalid_user_header),
                                    baseFragment.getString(R.string.receipts_share_receipt_invalid_user_body),
                                    baseFragment.getString(R.string.receipts_share_receipt_invalid_user_as_email_btn),
                                    "", R.drawable.ic_warning, false);
                        } else if (data == 33322) {
                            host.showNotSharedReceipts(share.getReceiptsNotShared());
                            PromptDialog.showPrompt(baseFragment,
                                    31372,
                                    baseFragment.getString(R.string.receipts_share_receipt_invalid_receipt_user_header),
                                    baseFragment.getString(R.string.receipts_share_receipt_invalid_receipt_user_body),
                                    baseFragment.getString(R.string.receipts_share_receipt_invalid_user_as_email_btn),
                                    "", R.drawable.ic_warning, false);
                        } else if (data == 33311) {
                            // This fail code only shows a message; the not-shared list in the host
                            // is not updated.
                            baseFragment.showErrorMessageLegacy ("Receipt has already been shared", false, new NotifyException());
                            Timber.w("Receipt has already been shared");
                        } else {
                            baseFragment.handleServiceErrorLegacy (serviceResult, false, new NotifyException());
                        }
                    } else {
                        baseFragment.handleServiceErrorLegacy (serviceResult, false, new NotifyException());
                    }

                    // Runs after every branch above except a parse failure, so contacts that did
                    // receive the receipts are still shown on a partial error.
                    if (share.getSharedToUsers() != null && !share.getSharedToUsers().isEmpty()) {
                        host.showContacts (share.getSharedToUsers());
                    }
                } else {
                    baseFragment.handleServiceErrorLegacy (serviceResult, false, new NotifyException());
                }
            }

            @Override
            public void onSuccessResult(final ServiceResult2<ReceiptsShare> serviceResult) {
                // A successful call can still report unshared receipts; here even a single one
                // gets the multiple-receipts prompt, unlike the error path.
                if (serviceResult.getData().getSharedToUsers() != null && !serviceResult.getData().getSharedToUsers().isEmpty()) {
                    host.showContacts(serviceResult.getData().getSharedToUsers());
                }

                List<ReceiptNotShared> notSharedList = serviceResult.getData().getReceiptsNotShared();
                if (notSharedList != null && notSharedList.size() > 0) {
                    showMultipleInvalidPrompt(notSharedList);
                }
            }

            @Override
            public void onFinally() {
                // Runs after both success and error results.
                host.showEmpty();
            }
        };

        ReceiptService.getInstance().shareReceipts(callback, contacts, ids);
    }


    /**
     * Starts one DownloadManager request per URL and resets downloadedUris, so a new batch does
     * not count files from an earlier one.
     */
    private void downloadReceipts(List<String> urls, String text) {
        baseFragment.showLoader();
        downloadedUris.clear();
        for (String url : urls) {
            // Files are named by list index, e.g. URLs [a, b] become 0.pdf and 1.pdf;
            // collectPdfUrls removes duplicates, so each index is distinct.
            String downloadFileName = urls.indexOf(url) + ".pdf";
            final File file = new File(baseFragment.getActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), downloadFileName);

            DownloadManager.Request request;
            try {
                request = new DownloadManager.Request(Uri.parse(url));
            } catch (Exception ex) {
                baseFragment.showData();
                baseFragment.showThrowableLegacy(ex, false, new NotifyException());
                Timber.d(ex);
                return;
            }

            request.setTitle(downloadFileName);
            request.setDescription(baseFragment.getString(R.string.receipt_title));
            request.setVisibleInDownloadsUi(false);
            request.setDestinationInExternalFilesDir(baseFragment.getActivity(),
                    Environment.DIRECTORY_DOWNLOADS, downloadFileName);

            final DownloadManager downloadManager = (DownloadManager) baseFragment.getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
            // One-element array so the anonymous receiver can read an id that is only known after
            // enqueue; -1 matches no real download until it is set.
            final long[] requestId = {-1};

            // One receiver per request. It ignores completion broadcasts for other downloads and
            // unregisters itself once its own download completes.
            BroadcastReceiver onComplete = new BroadcastReceiver() {
                @Override
                public void onReceive(Context ctx, Intent intent) {
                    final long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    // The completion broadcast fires for every download, so any other request's id
                    // is ignored.
                    if (downloadId != requestId[0]) {
                        return;
                    }
                    // Unregistering first means each receiver handles only its own completion.
                    ctx.unregisterReceiver(this);
                    Cursor c = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));

                    // If the download record is gone, the cursor is empty and nothing else happens
                    // apart from closing it.
                    if (c.moveToFirst()) {
                        int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));

                        if (status == DownloadManager.STATUS_SUCCESSFUL) {
                            // The authority is the package name plus ".provider"; FileProvider
                            // throws IllegalArgumentException if no provider with that authority
                            // covers the file.
                            Uri local = FileProvider.getUriForFile(ctx, ctx.getApplicationContext().getPackageName() + ".provider", file);
                            downloadedUris.add(local);

                            // The mail goes out only when the count of successes equals the batch
                            // size, e.g. after the third success of three URLs; a failed download
                            // keeps the count below that, so no mail is sent.
                            if (downloadedUris.size() == urls.size()) {
                                sendMail(text);
                                host.showContacts(new ArrayList<>());
                                baseFragment.showData();
                            }

                            Timber.d("%s downloaded", file.getName());
                        } else {
                            // A failed download is removed from DownloadManager and reported, and
                            // the loader is hidden.
                            downloadManager.remove(downloadId);
                            baseFragment.showData();
                            final Exception exception = new Exception("DownloadManager." +
                                    "STATUS_SUCCESSFUL == false");
                            baseFragment.showThrowableLegacy(exception,
                                    false, new NotifyException());
                            Timber.d(exception);
                        }
                    }
                    c.close();
                }
            };

            // Registered before enqueue so that a download finishing quickly cannot complete
            // before its receiver exists.
            baseFragment.getActivity().registerReceiver(onComplete,
                    new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

            downloadId = downloadManager.enqueue(request);
            requestId[0] = downloadId;
        }
    }

    /**
     * Casting throws ClassCastException if the fragment does not implement ReceiptsListView; the
     * static fields are overwritten for all existing instances too.
     */
    public static ReceiptShareController create(LegacyFragment fragment) {
        host = (ReceiptsListView) fragment;
        baseFragment = fragment;

        return new ReceiptShareController();
    }

    /**
     * Removes duplicate URLs while keeping first-seen order, e.g. [u1, u2, u1] gives [u1, u2].
     */
    private List<String> collectPdfUrls(List<ReceiptNotShared> list) {
        List<String> urls = new ArrayList<>();
        for (ReceiptNotShared receiptNotShared : list) {
            if (!urls.contains(receiptNotShared.getPdfUrl())) {
                urls.add(receiptNotShared.getPdfUrl());
            }
        }
        return urls;
    }

    /**
     * Marks the unshared receipts in the host and offers an email alternative under request code
     * 31374.
     */
    private void showMultipleInvalidPrompt(List<ReceiptNotShared> notSharedList) {
        host.showNotSharedReceipts(notSharedList);
        PromptDialog.showPrompt(baseFragment,
                31374,
                baseFragment.getString(R.string.receipts_share_receipts_invalid_multiple_title), baseFragment.getString(R.string.receipts_share_receipts_invalid_multiple_body),
                baseFragment.getString(R.string.receipts_share_receipt_invalid_user_as_email_btn), "", R.drawable.ic_warning, false);
    }

    /**
     * Attaches every URI gathered in downloadedUris as EXTRA_STREAM; NEW_TASK is set on the send
     * intent, and the list is cleared whether or not a chooser could start.
     */
    private void sendMail(String emailText) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT,
                BaseApplication.getInstance().getString(R.string.receipts_share_receipt_with_title));
        intent.putExtra(Intent.EXTRA_TEXT, emailText);

        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, downloadedUris);
        try {
            baseFragment.startActivity(Intent.createChooser(intent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            baseFragment.showThrowableLegacy(ex, false, new NotifyException());
            Timber.d(ex);
        }
        downloadedUris.clear();
    }

    /**
     * Static and returning Unit so it can be passed as a Kotlin callback method reference in
     * fetchPdf.
     */
    private static Unit dismissLoading() {
        baseFragment.showData();
        return Unit.INSTANCE;
    }

    /**
     * Each Unit-returning helper below is the action handed to PromptDialog.handlePrimaryResult as
     * a Kotlin function.
     */
    private Unit shareInvalidEmail(Context context, View shareView, String text) {
        showSharedReceipt(context.getString(R.string.receipts_share_receipt_invalid_email_content), shareView, text);
        return Unit.INSTANCE;
    }

    /**
     * Downloads the PDFs of the unshared receipts, without duplicates, and mails them with the
     * invalid-email text.
     */
    private Unit downloadAllReceipts(List<ReceiptNotShared> notSharedList, Context context) {
        downloadReceipts(collectPdfUrls(notSharedList), context.getString(R.string.receipts_share_receipt_invalid_email_content));
        return Unit.INSTANCE;
    }

    private Unit shareInvalidReceiptEmail(Context context, View shareView, String text) {
        showSharedReceipt(context.getString(R.string.receipts_share_receipt_invalid_receipt_user_email_content), shareView, text);
        return Unit.INSTANCE;
    }

    /**
     * Hides the loader, then builds a view intent for the PDF content URI.
     */
    private void openPdf(Context context, Uri pdf) {
        try {
            baseFragment.showData();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(pdf, "application/pdf");
            intent.putExtra(Intent.EXTRA_STREAM, pdf);

            // Grant URI access to every app that can open the PDF
            List<ResolveInfo> resInfoList =
                    context.getPackageManager()
                            .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            // Read and write access is granted to every package that resolves the intent, since
            // the chooser's target is not known in advance.
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;

                context.grantUriPermission(packageName, pdf, Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }

            FragmentActivity activity = baseFragment.getActivity();

            // Nothing is launched if the fragment is no longer attached.
            if (activity != null) {
                ActivityLauncher.startActivitySafely(activity, intent);
            }
        } catch (ActivityNotResolvedException ex) {
            baseFragment.showThrowableLegacy(ex, false, new NotifyException());
            Timber.d(ex);
        }
    }

    public void shareReceiptsTo(List<String> ids, List<String> email, View shareView) {
        shareReceipts (ids, shareView, email);
    }

    /**
     * The local file name is the lowercased id plus ".pdf", e.g. "AB12" becomes "ab12.pdf"; the
     * method returns null when there is no context, when the file already exists locally or when
     * the download cannot start, and otherwise returns the Job.
     */
    Job fetchPdf(String url, String pdfId) {
        final String pdfName = pdfId.toLowerCase() + ".pdf";
        PdfManager pdfManager = new PdfManager();
        Context context = baseFragment.getContext();

        if (context == null) {
            return null;
        }

        Uri uri = pdfManager.findPdfUri(context, pdfName);

        if (uri != null) {
            openPdf(context, uri);
            return null;
        }

        try {
            baseFragment.showLoader();
            // The loader shown just before is dismissed through dismissLoading when PdfManager
            // invokes that callback.
            return pdfManager.downloadAndOpenPdf(context, url, pdfName, ReceiptShareController::dismissLoading);
        } catch (IOException ex) {
            baseFragment.showThrowableLegacy(ex, false, new NotifyException());
            Timber.d(ex);
            return null;
        }
    }

    /**
     * Passes request code 31374, the one used by showMultipleInvalidPrompt, together with the
     * prompt result, and an action that downloads and mails all unshared receipts.
     */
    public void showDownloadPrompt(Context context, int id, int message, List<ReceiptNotShared> notSharedList) {
        PromptDialog.handlePrimaryResult(31374, id, message,
                () -> downloadAllReceipts(notSharedList, context));
    }

    public void showInvalidUserPrompt(Context context, int id, int message, String text, View shareView) {
        PromptDialog.handlePrimaryResult(31371, id, message,
                () -> shareInvalidEmail(context, shareView, text));
    }

    public void showInvalidReceiptPrompt(Context context, int id, int message, String text, View shareView) {
        PromptDialog.handlePrimaryResult(31372, id, message,
                () -> shareInvalidReceiptEmail(context, shareView, text));
    }

    /**
     * With a view, the view is shared along with the text; without one, the app navigates to the
     * receipt screen with the id and text as arguments.
     */
    public void showSharedReceipt(String text, View shareView, String id) {
        if (shareView != null) {
            Activity activity = baseFragment.getActivity();
            ReceiptSharer.shareViewWithText (shareView, activity, text, activity.getString(R.string.receipts_share_receipt_with_title));
        } else {
            NavHostFragment.findNavController(baseFragment).navigate(R.id.storeboxReceiptFragment, new ReceiptFragmentArgs(id, "", "", text).toBundle());
        }
    }

    /**
     * The text argument becomes the only entry in the contacts list sent to the backend.
     */
    public void shareSingleReceipt(List<String> id, String text, View shareView) {
        List<String> contacts = new ArrayList<>();
        contacts.add(text);

        shareReceipts(id, shareView, contacts);
    }
}
