package app.product.action

/** An action the product page runs when one of its rows is tapped. */
interface ActionModel
