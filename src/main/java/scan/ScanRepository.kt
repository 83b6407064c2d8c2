package scan

/** What the scan screens' view models are built with; [ScanResultStability] is the one the screens give. */
interface ScanRepository
