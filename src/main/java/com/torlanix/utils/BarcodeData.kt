package com.torlanix.utils

/** The member barcode a home-screen widget asks the main screen to show. */
class BarcodeData
