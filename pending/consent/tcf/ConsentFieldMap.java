/*
 * Builds, once at class load, a static WrapperAdapter whose wrapped holder carries a Map made from
 * four TCF segments, each passed to h_2 with the names of its fields. The segments go in the order
 * CORE, PUBLISHER_TC, VENDORS_ALLOWED, VENDORS_DISCLOSED, and w_2.G0 receives that array.
 */
package consent.tcf;

import app.consent3.TcfSegment;
import app.ui.ViewTagHolder;
import app.consent7.WrapperAdapter;

import ob.h_2;

import oc.d_2;

import app.collections2.k_2;
import app.collections2.w_2;

import java.util.List;
import java.util.Map;

public abstract class ConsentFieldMap {
   public static final PublisherCustomMatcher Companion = new PublisherCustomMatcher();
   public static final WrapperAdapter consentFieldSpec;

   static {
      WrapperAdapter spec = new WrapperAdapter(16);
      h_2[] segments = new h_2[4];
      TcfSegment segment = TcfSegment.CORE;
      // CORE lists 19 field names, against 5 for PUBLISHER_TC below and one each for the two
      // vendor segments.
      List fields = k_2.Q(new String[]{"version", "created", "lastUpdated", "cmpId", "cmpVersion", "consentScreen", "consentLanguage", "vendorListVersion", "policyVersion", "isServiceSpecific", "useNonStandardStacks", "specialFeatureOptins", "purposeConsents", "purposeLegitimateInterests", "purposeOneTreatment", "publisherCountryCode", "vendorConsents", "vendorLegitimateInterests", "publisherRestrictions"});
      segments[0] = new h_2(segment, fields);
      segment = TcfSegment.PUBLISHER_TC;
      fields = k_2.Q(new String[]{"publisherConsents", "publisherLegitimateInterests", "numCustomPurposes", "publisherCustomConsents", "publisherCustomLegitimateInterests"});
      segments[1] = new h_2(segment, fields);
      segment = TcfSegment.VENDORS_ALLOWED;
      List allowedFields = d_2.B("vendorsAllowed");
      segments[2] = new h_2(segment, allowedFields);
      segment = TcfSegment.VENDORS_DISCLOSED;
      List disclosedFields = d_2.B("vendorsDisclosed");
      segments[3] = new h_2(segment, disclosedFields);
      Map fieldMap = w_2.G0(segments);
      // The map reaches callers only through consentFieldSpec.wrapped and its tag, so both are set
      // before the static field is assigned.
      ViewTagHolder holder = new ViewTagHolder();
      holder.tag = fieldMap;
      spec.wrapped = holder;
      consentFieldSpec = spec;
   }
}
