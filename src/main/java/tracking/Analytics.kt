package tracking

/** The analytics facade, under the name the member zone's barcode tap uses. */
typealias Analytics = analytics.Analytics
