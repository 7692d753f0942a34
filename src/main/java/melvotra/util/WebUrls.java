/*
 * Maps each product and document kind to a support URL held in one static insertion-ordered table,
 * and rewrites the "/latest/" path segment to a chosen version when one is given. All lookups,
 * whether for one document or for all of a product's documents, pass through the same version
 * rewrite, and a null version leaves URLs unchanged.
 */
package melvotra.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class WebUrls {
    public enum SupportProduct {
        EltaBex,
        Pathfinder,
        Ventus
    }

    public enum SupportDoc {
        None,
        Manual,
        ResultsManual,
        TechRef,
        VerificationValidation
    }

    /**
     * LinkedHashMap keeps the put order, so every listing returns URLs grouped by product in the
     * order written here; combinations not put, such as Ventus with TechRef, have no entry.
     */
    private static Map<Pair<SupportProduct,SupportDoc>, String> SUPPORT_URLS
            = new LinkedHashMap<Pair<SupportProduct, SupportDoc>, String>()
    {
        {
            put(new Pair<>(SupportProduct.EltaBex, SupportDoc.None), "https://support.vendor.example/eltabex");
            put(new Pair<>(SupportProduct.EltaBex, SupportDoc.Manual), "https://support.vendor.example/docs/eltabex/latest/user-manual");
            put(new Pair<>(SupportProduct.EltaBex, SupportDoc.ResultsManual), "https://support.vendor.example/docs/eltabex/latest/results-user-manual");

            put(new Pair<>(SupportProduct.Ventus, SupportDoc.None), "https://support.vendor.example/ventus");
            put(new Pair<>(SupportProduct.Ventus, SupportDoc.Manual), "https://support.vendor.example/docs/ventus/latest/user-manual");

            put(new Pair<>(SupportProduct.Pathfinder, SupportDoc.None), "https://support.vendor.example/pathfinder");
            put(new Pair<>(SupportProduct.Pathfinder, SupportDoc.Manual), "https://support.vendor.example/docs/pathfinder/latest/user-manual");
            put(new Pair<>(SupportProduct.Pathfinder, SupportDoc.ResultsManual), "https://support.vendor.example/docs/pathfinder/latest/results-user-manual");
            put(new Pair<>(SupportProduct.Pathfinder, SupportDoc.TechRef), "https://support.vendor.example/docs/pathfinder/latest/technical-reference-manual");
            put(new Pair<>(SupportProduct.Pathfinder, SupportDoc.VerificationValidation), "https://support.vendor.example/docs/pathfinder/latest/verification-validation");
        }
    };

    public interface SupportVersion {
        String get();

        static SupportVersion get(int year, int middleDigit)
        {
            // The label is rebuilt on each call, e.g. get(7, 2).get() gives "7-2".
            return () ->String.format("%s-%s", year, middleDigit);
        }
    }

    public static List<String> getAllUrls()
    {
        // Returns the stored base URLs with "/latest/" left in place.
        return new ArrayList<>(SUPPORT_URLS.values());
    }

    public static List<String> getAllUrls(SupportProduct prod, SupportVersion ver)
    {
        // For Pathfinder this yields five URLs in table order, each passed through the version
        // rewrite.
        return SUPPORT_URLS.entrySet().stream()
                .filter(entry -> entry.getKey().v1 == prod)
                .map(entry -> entry.getValue())
                .map(url -> getSupportUrlForVersion(url, ver))
                .collect(Collectors.toList());
    }

    // Replaces the "/latest/" path segment with the requested version, if one is given
    private static String getSupportUrlForVersion(String baseUrl, SupportVersion ver)
    {
        if(ver != null) {
            // replaceAll reads the version as replacement text, so "$" or "\" in a custom version
            // would be treated specially; factory labels are digits and a hyphen only. URLs
            // without "/latest/", like the None entries, come back unchanged.
            return baseUrl.replaceAll("/latest/", String.format("/%s/", ver.get()));
        }
        return baseUrl;
    }

    public static String getSupportUrl(SupportProduct prod, SupportDoc doc, SupportVersion ver)
    {
        // A pair with no entry yields null from the map, and that null is handed to the rewrite.
        String url = SUPPORT_URLS.get(new Pair<>(prod, doc));
        return getSupportUrlForVersion(url, ver);
    }
}
