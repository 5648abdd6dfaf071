/*
 * Helpers around ad views and ad load results: a lookup inside child subtrees, an animator set
 * padded to its longest member, argument checks, and accessors that read the response id, content
 * presence and query info type from the request parcel behind an AdLoadResult. Each accessor
 * returns false or an empty string when the result is null.
 */
package app.helper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.ads.AdCreativeType;
import com.google.android.gms.internal.ads.AdImpressionOwner;
import com.google.android.gms.internal.ads.AdImpressionType;

import java.util.List;

import adsinternal.AdLoadResult;
import adsinternal.AdRequestParcel;
import adsinternal.RequestContext;

public class AdViewUtils {
    public static <T extends View> T findDescendantView(View view, int id) {
        // Only a ViewGroup has children to search, so any other view gives null, even one whose
        // own id matches.
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            // findViewById searches each child's whole subtree in child order, so the first child
            // holding the id wins and the parent itself is never matched. The cast is unchecked,
            // so a wrong T fails at the caller.
            T found = (T) viewGroup.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static void playAfterDelays(AnimatorSet animatorSet, List<Animator> list) {
        long totalDuration = 0;
        for (int i = 0; i < list.size(); i++) {
            Animator animator = list.get(i);
            // Each animator ends at its start delay plus its duration; for example, (delay 100,
            // duration 300) and (delay 0, duration 250) give a total of 400.
            totalDuration = Math.max(totalDuration, animator.getStartDelay() + animator.getDuration());
        }
        // An animator from 0 to 0 changes no value; inserted first and played with the others, it
        // spans the whole total. The caller's list is modified, so it must accept add.
        Animator padding = ValueAnimator.ofInt(0, 0);
        padding.setDuration(totalDuration);
        list.add(0, padding);
        animatorSet.playTogether(list);
    }

    public static void requireNonNull(Object reference, String message) {
        if (reference == null) {
            // Throws IllegalArgumentException rather than NullPointerException.
            throw new IllegalArgumentException(message);
        }
    }

    public static boolean hasAdContent(AdLoadResult result) {
        if (!isValidAd(result)) {
            return false;
        }
        // The cast assumes the response's request context is a RequestContext; the result is true
        // when either content field is set.
        AdRequestParcel request = ((RequestContext) result.response.requestContext).adRequest;
        return !(request.primaryAdContent == null && request.secondaryAdContent == null);
    }

    public static String getResponseId(AdLoadResult result) {
        if (!isValidAd(result)) {
            return "";
        }
        return ((RequestContext) result.response.requestContext).adRequest.responseId;
    }

    public static String getQueryInfoType(AdLoadResult result) {
        String str = "";
        if (!isValidAd(result)) {
            return str;
        }
        Bundle bundle = ((RequestContext) result.response.requestContext).adRequest.networkExtras;
        if (bundle == null) {
            return str;
        }
        // A missing key, a null value or an empty value all leave str as "".
        String queryInfoType = bundle.getString("query_info_type");
        if (!TextUtils.isEmpty(queryInfoType)) {
            // Known requester types map to their number, anything else is returned as is
            switch (queryInfoType) {
                case "requester_type_0":
                    return "0";
                case "requester_type_1":
                    return "1";
                case "requester_type_2":
                    return "2";
                case "requester_type_3":
                    return "3";
                case "requester_type_4":
                    return "4";
                case "requester_type_5":
                    return "5";
                default:
                    str = queryInfoType;
                    break;
            }
        }
        return str;
    }

    public static void validateImpressionType(AdImpressionOwner owner, AdCreativeType creativeType, AdImpressionType impressionType) {
        // Checks run in order: a NONE owner is rejected whatever the types, and a NATIVE owner
        // with either type set to DEFINED_BY_JAVASCRIPT is rejected. Every other combination
        // returns normally.
        if (owner == AdImpressionOwner.NONE) {
            throw new IllegalArgumentException("Impression owner is none");
        } else if (creativeType == AdCreativeType.DEFINED_BY_JAVASCRIPT && owner == AdImpressionOwner.NATIVE) {
            throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
        } else if (impressionType == AdImpressionType.DEFINED_BY_JAVASCRIPT && owner == AdImpressionOwner.NATIVE) {
            throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
        }
    }

    public static boolean isValidAd(AdLoadResult result) {
        // Validity here is only a null check.
        return result != null;
    }
}
