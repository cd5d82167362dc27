package app.recommend

// Recommend Service 路由
private const val PREFIX = "/recommend"
