[{"appName":"English Words","appPackage":"org.example.englishwords"},
{"appName":"Grammar Quiz","appPackage":"org.example.grammarquiz"},
{"appName":"Daily Phrases","appPackage":"org.example.dailyphrases"}]
