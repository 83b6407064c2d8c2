package com.torlanix.data.model.shopintroduction

/** A customer service contact's kind. */
enum class CustomServiceType { Phone, Email, Line, Facebook }
