/*
 * Dialog callback that closes the dialog, then asks the system to compose a message to a fixed
 * feedback address with a localized subject. The ACTION_SEND intent is started only if some
 * installed activity can handle it.
 */
package app.base2;

import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SendEmailAction
        extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {

    public final BaseAdActivity activity;

    public SendEmailAction(BaseAdActivity baseAdActivity) {
        super(1);
        this.activity = baseAdActivity;
    }

    @Override
    public Unit invoke(MaterialDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "it");
        dialog.dismiss();
        BaseAdActivity baseAdActivity = this.activity;
        String[] emails = {"feedback@mail.example"};
        String subject = baseAdActivity.getString(net.zalrenor.prisatra.R.string.email_subject);
        Intrinsics.checkNotNullExpressionValue(subject, "getString(R.string.email_subject)");
        int defaultState = BaseAdActivity.DEFAULT_STATE;
        Intent intent = new Intent("android.intent.action.SEND");
        // The wildcard MIME type lets any ACTION_SEND handler match, not only mail clients.
        intent.setType("*/*");
        intent.putExtra("android.intent.extra.EMAIL", emails);
        intent.putExtra("android.intent.extra.SUBJECT", subject);
        // Without this check startActivity would throw ActivityNotFoundException when nothing can
        // handle the intent; here the tap just does nothing.
        if (intent.resolveActivity(baseAdActivity.getPackageManager()) != null) {
            baseAdActivity.startActivity(intent);
        }
        return Unit.INSTANCE;
    }
}
