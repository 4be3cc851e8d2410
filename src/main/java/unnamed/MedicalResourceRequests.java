/*
 * Static helpers around the Android Health Connect medical-record request and identifier types.
 */
package unnamed;

import android.health.connect.DeleteMedicalResourcesRequest;
import android.health.connect.GetMedicalDataSourcesRequest;
import android.health.connect.MedicalResourceId;

public abstract class MedicalResourceRequests {

  public static void warmUp() {}

  public static void dataSourcesRequestBuilder() {
    new GetMedicalDataSourcesRequest.Builder();
  }

  public static void deleteRequestBuilder() {
    new DeleteMedicalResourcesRequest.Builder();
  }

  public static MedicalResourceId newResourceId(
      int resourceType,
      String dataSourceId,
      String fhirResourceId) {
    // The constructor wants the data source id, then the resource type, then the FHIR resource id,
    // so the helper reorders its parameters.
    return new MedicalResourceId(dataSourceId, resourceType, fhirResourceId);
  }

  public static MedicalResourceId emptyResourceId() {
    return MedicalResourceId.fromFhirReference(null, null);
  }
}
